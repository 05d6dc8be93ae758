// Stands in for old libGDX's com.badlogic.gdx.graphics.g2d.SpriteBatch: keeps its colour and state, draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public class SpriteBatch {
    private final Color color = new Color(1, 1, 1, 1);
    private boolean drawing, blending = true;

    /**
     * Unlike libGDX, begin and end never throw when called out of order, and the draw methods
     * below are empty.
     */
    public void begin() {
        drawing = true;
    }

    public void end() {
        drawing = false;
    }

    public void setColor(float r, float g, float b, float a) {
        color.r = r;
        color.g = g;
        color.b = b;
        color.a = a;
    }

    public void disableBlending() {
        blending = false;
    }

    public void enableBlending() {
        blending = true;
    }

    public void draw(TextureRegion region, float x, float y, float width, float height) {
    }

    public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
                     float scaleX, float scaleY, float rotation) {
    }

    public void draw(Texture texture, float[] spriteVertices, int offset, int length) {
    }
}
