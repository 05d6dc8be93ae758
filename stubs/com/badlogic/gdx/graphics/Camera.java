// Stands in for old libGDX's com.badlogic.gdx.graphics.Camera.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public abstract class Camera {
    public final Vector3 position = new Vector3();
    public final Matrix4 combined = new Matrix4();
    public float viewportWidth, viewportHeight;

    public abstract void update();

    public void translate(float x, float y, float z) {
        position.x += x;
        position.y += y;
        position.z += z;
    }
}
