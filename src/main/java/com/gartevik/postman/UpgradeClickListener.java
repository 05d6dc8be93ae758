/*
 * Yes button of the upgrade dialog: queues an UpgradeMarketRunnable on the game rather than
 * opening the market here, so openMarket runs at the start of the next render call.
 */
package com.gartevik.postman;

import android.content.DialogInterface;

final class UpgradeClickListener implements android.content.DialogInterface.OnClickListener {
    final ShowUpgradeRunnable showUpgradeRunnable;

    UpgradeClickListener(ShowUpgradeRunnable showUpgradeRunnable) {
        this.showUpgradeRunnable = showUpgradeRunnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        System.out.println("Taking to market");
        this.showUpgradeRunnable.adHandler.activity.game.queueRunnable(new UpgradeMarketRunnable(this));
    }
}
