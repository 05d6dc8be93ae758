/*
 * No button of the upgrade dialog from ShowUpgradeRunnable: it cancels the dialog and opens
 * nothing, unlike UpgradeClickListener, which queues a market visit.
 */
package com.gartevik.postman;

import android.content.DialogInterface;

final class DismissUpgradeListener implements android.content.DialogInterface.OnClickListener {
        final ShowUpgradeRunnable showUpgradeRunnable;

        DismissUpgradeListener(ShowUpgradeRunnable showUpgradeRunnable) {
            this.showUpgradeRunnable = showUpgradeRunnable;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
}
