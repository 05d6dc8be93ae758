// Stands in for com.google.ads.g of the old obfuscated AdMob SDK (ad size): b = phone banner, d = IAB leaderboard.
package com.google.ads;

public final class g {
    public static final g b = new g(320, 50);
    public static final g d = new g(728, 90);

    public final int width;
    public final int height;

    private g(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
