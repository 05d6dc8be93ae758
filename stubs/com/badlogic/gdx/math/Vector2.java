// Stands in for old libGDX's com.badlogic.gdx.math.Vector2.
package com.badlogic.gdx.math;

public class Vector2 {
    public float x, y;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    /** Angle from the x axis in degrees, 0 to 360. */
    public float angle() {
        float angle = (float) Math.toDegrees(Math.atan2(y, x));
        return angle < 0 ? angle + 360 : angle;
    }
}
