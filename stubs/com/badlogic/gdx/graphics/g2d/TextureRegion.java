// Stands in for old libGDX's com.badlogic.gdx.graphics.g2d.TextureRegion.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
    protected Texture texture;
    private float u, v, u2, v2;
    private int regionWidth, regionHeight;

    public TextureRegion(Texture texture) {
        this(texture, 0, 0, texture.getWidth(), texture.getHeight());
    }

    public TextureRegion(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        setRegion(x, y, width, height);
    }

    public TextureRegion(TextureRegion region, int x, int y, int width, int height) {
        texture = region.texture;
        setRegion(Math.round(region.u * texture.getWidth()) + x, Math.round(region.v * texture.getHeight()) + y, width, height);
    }

    public TextureRegion(TextureRegion region) {
        texture = region.texture;
        setRegion(region.u, region.v, region.u2, region.v2);
    }

    /** x, y from the texture's top-left corner, in pixels. */
    public void setRegion(int x, int y, int width, int height) {
        float invWidth = 1f / texture.getWidth(), invHeight = 1f / texture.getHeight();
        setRegion(x * invWidth, y * invHeight, (x + width) * invWidth, (y + height) * invHeight);
    }

    public void setRegion(float u, float v, float u2, float v2) {
        this.u = u;
        this.v = v;
        this.u2 = u2;
        this.v2 = v2;
        regionWidth = Math.round(Math.abs(u2 - u) * texture.getWidth());
        regionHeight = Math.round(Math.abs(v2 - v) * texture.getHeight());
    }

    public Texture getTexture() {
        return texture;
    }

    public float getU() {
        return u;
    }

    public float getV() {
        return v;
    }

    public float getU2() {
        return u2;
    }

    public float getV2() {
        return v2;
    }

    public void setU(float u) {
        setRegion(u, v, u2, v2);
    }

    public void setV(float v) {
        setRegion(u, v, u2, v2);
    }

    public void setU2(float u2) {
        setRegion(u, v, u2, v2);
    }

    public void setV2(float v2) {
        setRegion(u, v, u2, v2);
    }

    public int getRegionWidth() {
        return regionWidth;
    }

    public int getRegionHeight() {
        return regionHeight;
    }

    public void flip(boolean x, boolean y) {
        if (x) setRegion(u2, v, u, v2);
        if (y) setRegion(u, v2, u2, v);
    }
}
