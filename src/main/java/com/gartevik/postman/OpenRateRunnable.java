/*
 * Gets the game through the listener's activity and asks it to open the market listing; it holds
 * no state of its own.
 */
package com.gartevik.postman;

/**
 * Run on the render thread after the exit dialog's Rate button; opens the market listing.
 */
final class OpenRateRunnable implements Runnable {
    final RateClickListener rateClickListener;

    OpenRateRunnable(RateClickListener rateClickListener) {
        this.rateClickListener = rateClickListener;
    }

    @Override
    public final void run() {
        this.rateClickListener.activity.game.openMarket();
    }
}
