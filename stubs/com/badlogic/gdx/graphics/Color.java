// Stands in for old libGDX's com.badlogic.gdx.graphics.Color.
package com.badlogic.gdx.graphics;

public class Color {
    public float r, g, b, a;

    public Color(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    /** Packs the colour as ABGR 8888 into a float, as vertex arrays hold it. */
    public float toFloatBits() {
        int bits = ((int) (255 * a) << 24) | ((int) (255 * b) << 16) | ((int) (255 * g) << 8) | (int) (255 * r);
        return Float.intBitsToFloat(bits & 0xfeffffff);
    }
}
