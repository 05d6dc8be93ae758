/*
 * Static screen size, design resolution and scale factors; every scaleX, scaleY or scale reader
 * needs init to have run first, since these floats start at 0.
 */
package com.gartevik.postman;

import com.badlogic.gdx.Gdx;

/**
 * Screen figures and the scale factors against the design resolution. Sizes are {height, width}:
 * screens under 720 px high use the 800 x 480 design, taller ones 1280 x 720.
 */
public final class DisplayConfig {
    public static int[] screenSize;
    public static int[] resolution;
    public static float density = 1f;
    public static float scaleX;
    public static float scaleY;
    public static float scale;

    /** Without an activity: takes the size of the game view at density 1. */
    public static void init() {
        init(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), 1f);
    }

    static void init(int width, int height, float screenDensity) {
        screenSize = new int[]{height, width};
        // Example: 854 x 480 gives {480, 800}, scaleX 1.0675, scaleY 1, scale 1; 1280 x 800 gives
        // {720, 1280}, scaleY about 1.11, scale 1.
        resolution = height < 720 ? new int[]{480, 800} : new int[]{720, 1280};
        density = screenDensity;
        scaleX = width / (float) resolution[1];
        scaleY = height / (float) resolution[0];
        scale = Math.min(scaleX, scaleY);
    }
}
