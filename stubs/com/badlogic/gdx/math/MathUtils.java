// Stands in for old libGDX's com.badlogic.gdx.math.MathUtils.
package com.badlogic.gdx.math;

import java.util.Random;

public class MathUtils {
    public static final Random random = new Random();

    /** 0 to range, both included. */
    public static int random(int range) {
        return random.nextInt(range + 1);
    }

    /** start to end, both included. */
    public static int random(int start, int end) {
        return start + random.nextInt(end - start + 1);
    }

    public static float random(float start, float end) {
        return start + random.nextFloat() * (end - start);
    }

    /**
     * Exact here; libGDX reads a lookup table, so its values are slightly coarser.
     */
    public static float cosDeg(float degrees) {
        return (float) Math.cos(Math.toRadians(degrees));
    }

    public static float sinDeg(float degrees) {
        return (float) Math.sin(Math.toRadians(degrees));
    }
}
