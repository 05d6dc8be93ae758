/*
 * Receives a broadcast and forwards its "referrer" string extra to ReferrerPingTask, which sends
 * it from a background thread.
 */
package com.gartevik.postman.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ReferrerCatcherManager extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        boolean pinged = false;
        try {
            // getStringExtra yields null when the extra is missing, and that null is still handed
            // to the task.
            String referralString = intent.getStringExtra("referrer");
            new ReferrerPingTask().execute(new String[]{referralString});
            pinged = true;

        } catch (Exception e1) {
        }

        // The extras hold the same referrer; they are pinged only when the first ping did not start.
        if (extras != null && !pinged) {
            String referrer = extras.getString("referrer");
            new ReferrerPingTask().execute(new String[]{referrer});
        }
    }
}
