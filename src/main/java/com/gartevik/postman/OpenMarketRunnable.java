package com.gartevik.postman;

/**
 * Run by PostmanGame.render() when the queue is drained; opens the market listing.
 */
final class OpenMarketRunnable implements Runnable {
        final MarketClickListener marketClickListener;

        OpenMarketRunnable(MarketClickListener paramMarketClickListener) {
            this.marketClickListener = paramMarketClickListener;
        }

        @Override
		public final void run() {
            this.marketClickListener.showUpdateRunnable.adHandler.activity.game.openMarket();
        }
}
