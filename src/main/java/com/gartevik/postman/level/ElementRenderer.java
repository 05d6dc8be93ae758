/*
 * Accepts the calls a polygon batch would receive, but begin, draw, end and dispose return at once
 * and nothing ever reads the stored matrix.
 */
package com.gartevik.postman.level;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.math.Matrix4;

/**
 * Batch for textured polygons, shared by the polygon elements of a stage. Plain: it keeps the
 * projection and draws nothing.
 */
public final class ElementRenderer {
    private Matrix4 projection = new Matrix4();

    /**
     * Keeps the caller's object itself, not a copy of its values.
     */
    public void setProjectionMatrix(Matrix4 projection) {
        this.projection = projection;
    }

    public void begin() {
    }

    public void draw(PolygonRegion region, float x, float y, float width, float height) {
    }

    public void end() {
    }

    public void dispose() {
    }
}
