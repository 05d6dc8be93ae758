/*
 * Builds the quit dialog from the activity's shared dialogBuilder: it can be cancelled, Yes runs
 * QuitClickListener to save and finish, and No runs CancelQuitListener. AdHandler posts it with
 * runOnUiThread for code 4.
 */
package com.gartevik.postman;

final class ShowQuitRunnable implements Runnable {
        final AdHandler adHandler;

        ShowQuitRunnable(AdHandler adHandler) {
            this.adHandler = adHandler;
        }

        @Override
		public final void run() {
            this.adHandler.activity.dialogBuilder.setMessage("Do you want to Quit the game now?")
                    .setCancelable(true)
                    .setPositiveButton("Yes", new QuitClickListener(this))
                    .setNegativeButton("No", new CancelQuitListener(this))
                    .show();
        }
}
