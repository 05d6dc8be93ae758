/*
 * Shows the update dialog from the shared dialogBuilder, which cannot be cancelled. The negative
 * button is cleared because the shared builder may still hold a No button from the quit or upgrade
 * dialog, which leaves OK as the only button.
 */
package com.gartevik.postman;

final class ShowUpdateRunnable implements Runnable {
    final AdHandler adHandler;

    ShowUpdateRunnable(AdHandler adHandler) {
        this.adHandler = adHandler;
    }

    @Override
    public final void run() {
        this.adHandler.activity.dialogBuilder
                .setMessage("New Update of " + this.adHandler.activity.getString(R.string.app_name) + " is availlible, please download it to proceed")
                .setCancelable(false)
                .setNegativeButton(null, null)
                .setPositiveButton("OK", new MarketClickListener(this)).show();
    }
}
