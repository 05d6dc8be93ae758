// Stands in for com.purplebrain.giftiz.sdk.d of the obfuscated Giftiz SDK: c(Activity) records a finished mission;
// nothing is sent anywhere.
package com.purplebrain.giftiz.sdk;

import android.app.Activity;

public final class d {
    public static int missionsDone;

    /** Mission complete. */
    public static void c(Activity activity) {
        missionsDone++;
    }
}
