// Stands in for old libGDX's com.badlogic.gdx.math.Vector3.
package com.badlogic.gdx.math;

public class Vector3 {
    public float x, y, z;

    public Vector3() {
    }

    public Vector3(float x, float y, float z) {
        set(x, y, z);
    }

    public Vector3 set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public Vector3 set(Vector3 v) {
        return set(v.x, v.y, v.z);
    }

    public Vector3 cpy() {
        return new Vector3(x, y, z);
    }

    public Vector3 div(float value) {
        return set(x / value, y / value, z / value);
    }
}
