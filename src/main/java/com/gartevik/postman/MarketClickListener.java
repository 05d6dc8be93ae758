/*
 * OK button of the update dialog: instead of opening the market here, it queues an
 * OpenMarketRunnable on the game, which runs it at the start of the next render call.
 */
package com.gartevik.postman;

import android.content.DialogInterface;

final class MarketClickListener implements android.content.DialogInterface.OnClickListener {
    final ShowUpdateRunnable showUpdateRunnable;

    MarketClickListener(ShowUpdateRunnable showUpdateRunnable) {
        this.showUpdateRunnable = showUpdateRunnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        System.out.println("Taking to market");
        this.showUpdateRunnable.adHandler.activity.game.queueRunnable(new OpenMarketRunnable(this));
    }
}
