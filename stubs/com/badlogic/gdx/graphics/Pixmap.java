// Stands in for old libGDX's com.badlogic.gdx.graphics.Pixmap: keeps its size and colour, draws nothing.
package com.badlogic.gdx.graphics;

public class Pixmap {
    public enum Format { RGBA8888 }

    private final int width, height;
    private final Color color = new Color(0, 0, 0, 0);

    public Pixmap(int width, int height, Format format) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setColor(float r, float g, float b, float a) {
        color.r = r;
        color.g = g;
        color.b = b;
        color.a = a;
    }

    /**
     * Draws nothing, where libGDX sets the pixels along the line.
     */
    public void drawLine(int x, int y, int x2, int y2) {
    }

    public void dispose() {
    }
}
