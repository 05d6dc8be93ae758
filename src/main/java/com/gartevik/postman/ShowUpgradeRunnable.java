/*
 * Shows the upgrade offer from the shared dialogBuilder, which cannot be cancelled: Yes runs
 * UpgradeClickListener, which queues a market visit on the game, and No runs
 * DismissUpgradeListener, which only cancels. AdHandler posts it for code 3.
 */
package com.gartevik.postman;

final class ShowUpgradeRunnable implements Runnable {
        final AdHandler adHandler;

        ShowUpgradeRunnable(AdHandler adHandler) {
            this.adHandler = adHandler;
        }

        @Override
		public final void run() {
            this.adHandler.activity.dialogBuilder
                    .setMessage("There is a new update availible for " + this.adHandler.activity.getString(R.string.app_name) + "! Do you want to upgrade?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new UpgradeClickListener(this))
                    .setNegativeButton("No", new DismissUpgradeListener(this))
                    .show();
        }
}
