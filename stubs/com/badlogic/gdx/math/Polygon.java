// Stands in for old libGDX's com.badlogic.gdx.math.Polygon.
package com.badlogic.gdx.math;

public class Polygon {
    private final float[] vertices;
    private float x, y, originX, originY, rotation;

    public Polygon(float[] vertices) {
        this.vertices = vertices;
    }

    public void setOrigin(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setRotation(float degrees) {
        rotation = degrees;
    }

    /** Whether the point is inside the outline rotated about the origin and moved to the position (even-odd rule). */
    public boolean contains(float px, float py) {
        int n = vertices.length / 2;
        float cos = MathUtils.cosDeg(rotation), sin = MathUtils.sinDeg(rotation);
        float[] t = new float[n * 2];
        for (int i = 0; i < n; i++) {
            // No scale is kept, so vertices are only rotated about the origin and moved, matching
            // libGDX's Polygon only at its default scale of 1.
            float vx = vertices[i * 2] - originX, vy = vertices[i * 2 + 1] - originY;
            t[i * 2] = vx * cos - vy * sin + originX + x;
            t[i * 2 + 1] = vx * sin + vy * cos + originY + y;
        }
        boolean inside = false;
        for (int i = 0, j = n - 1; i < n; j = i++) {
            float xi = t[i * 2], yi = t[i * 2 + 1], xj = t[j * 2], yj = t[j * 2 + 1];
            if ((yi > py) != (yj > py) && px < (xj - xi) * (py - yi) / (yj - yi) + xi) inside = !inside;
        }
        return inside;
    }
}
