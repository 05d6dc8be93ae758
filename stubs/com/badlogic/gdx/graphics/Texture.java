// Stands in for old libGDX's com.badlogic.gdx.graphics.Texture: knows its size (from the PNG header) and settings; uploads nothing.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.DataInputStream;
import java.io.IOException;

public class Texture {
    public enum TextureFilter { Nearest, Linear }

    public enum TextureWrap { ClampToEdge, Repeat }

    private final int width, height;
    private TextureFilter minFilter = TextureFilter.Nearest, magFilter = TextureFilter.Nearest;
    private TextureWrap uWrap = TextureWrap.ClampToEdge, vWrap = TextureWrap.ClampToEdge;

    public Texture(String internalPath) {
        this(Gdx.files.internal(internalPath));
    }

    public Texture(FileHandle file) {
        // A PNG starts with an 8-byte signature and the IHDR chunk header; width and height follow.
        DataInputStream in = new DataInputStream(file.read());
        try {
            // Only the size is read and nothing is decoded; libGDX decodes the whole image and
            // also accepts formats other than PNG.
            in.skipBytes(16);
            width = in.readInt();
            height = in.readInt();
            in.close();
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load texture: " + file, e);
        }
    }

    public Texture(Pixmap pixmap) {
        width = pixmap.getWidth();
        height = pixmap.getHeight();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
        this.minFilter = minFilter;
        this.magFilter = magFilter;
    }

    public void setWrap(TextureWrap u, TextureWrap v) {
        uWrap = u;
        vWrap = v;
    }

    /**
     * Frees nothing, where libGDX releases the GL texture.
     */
    public void dispose() {
    }
}
