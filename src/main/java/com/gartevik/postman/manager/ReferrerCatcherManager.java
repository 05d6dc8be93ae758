package com.gartevik.postman.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ReferrerCatcherManager extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        try {
            String referralString = intent.getStringExtra("referrer");
            new ReferrerPingTask().execute(new String[]{referralString});

        } catch (Exception e1) {
        }

        if (extras != null) {
            String referrer = extras.getString("referrer");
            new ReferrerPingTask().execute(new String[]{referrer});
        }
    }
}
