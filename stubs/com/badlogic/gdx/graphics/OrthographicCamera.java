// Stands in for old libGDX's com.badlogic.gdx.graphics.OrthographicCamera.
package com.badlogic.gdx.graphics;

public class OrthographicCamera extends Camera {
    public float zoom = 1;

    public OrthographicCamera(float viewportWidth, float viewportHeight) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
    }

    /** combined maps the visible box (viewport times zoom around position) onto -1..1. */
    @Override
    public void update() {
        // Depth passes through unchanged; libGDX's update also maps z through the near and far
        // planes.
        float sx = 2 / (viewportWidth * zoom), sy = 2 / (viewportHeight * zoom);
        combined.set(sx, 0, 0, -position.x * sx,
                0, sy, 0, -position.y * sy,
                0, 0, 1, 0,
                0, 0, 0, 1);
    }
}
