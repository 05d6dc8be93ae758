/*
 * No button of the quit dialog built by ShowQuitRunnable: it only cancels the dialog, so the game
 * keeps running.
 */
package com.gartevik.postman;

import android.content.DialogInterface;

final class CancelQuitListener implements android.content.DialogInterface.OnClickListener {
        final ShowQuitRunnable showQuitRunnable;

        CancelQuitListener(ShowQuitRunnable showQuitRunnable) {
            this.showQuitRunnable = showQuitRunnable;
        }

        @Override
		public final void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
}
