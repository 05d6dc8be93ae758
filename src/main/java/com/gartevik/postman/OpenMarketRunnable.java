/*
 * Runs from the game's render loop after MarketClickListener queues it, and calls the game's
 * openMarket, which starts the market intent from the activity.
 */
package com.gartevik.postman;

final class OpenMarketRunnable implements Runnable {
        final MarketClickListener marketClickListener;

        OpenMarketRunnable(MarketClickListener marketClickListener) {
            this.marketClickListener = marketClickListener;
        }

        @Override
		public final void run() {
            this.marketClickListener.showUpdateRunnable.adHandler.activity.game.openMarket();
        }
}
