/*
 * Queued by UpgradeClickListener and run from the game's render loop; it calls openMarket, which
 * ignores any failure to start the market intent.
 */
package com.gartevik.postman;

final class UpgradeMarketRunnable implements Runnable {
        final UpgradeClickListener upgradeClickListener;

        UpgradeMarketRunnable(UpgradeClickListener upgradeClickListener) {
            this.upgradeClickListener = upgradeClickListener;
        }

        @Override
		public final void run() {
            this.upgradeClickListener.showUpgradeRunnable.adHandler.activity.game.openMarket();
        }
}
