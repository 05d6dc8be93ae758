/*
 * Yes button of the quit dialog: saves game data, disposes fonts, resets the splash screen and
 * stops the ad manager, then finishes the activity. Each step sits in its own try with an empty
 * catch, so a failing step is skipped and the next one still runs; finish is outside any try.
 * Unlike ExitClickListener, it also stops adManager.
 */
package com.gartevik.postman;

import android.content.DialogInterface;

import com.gartevik.postman.manager.FontManager;

final class QuitClickListener implements android.content.DialogInterface.OnClickListener {
        final ShowQuitRunnable showQuitRunnable;

        QuitClickListener(ShowQuitRunnable showQuitRunnable) {
            this.showQuitRunnable = showQuitRunnable;
        }

        @Override
		public final void onClick(DialogInterface dialog, int which) {
            try {
                this.showQuitRunnable.adHandler.activity.game.gameData.save();
            } catch (Exception e) {
            }
            try {
                FontManager.getInstance().dispose();
            } catch (Exception e) {
            }
            try {
                this.showQuitRunnable.adHandler.activity.game.splashScreen.reset();
            } catch (Exception e) {
            }
            try {
                this.showQuitRunnable.adHandler.activity.adManager.stop();
            } catch (Exception e) {
            }
            this.showQuitRunnable.adHandler.activity.finish();
        }
}
