// Stands in for com.google.ads.AdView of the old obfuscated AdMob SDK (banner view): a plain RelativeLayout that
// records the ad request, stop and destroy; it loads nothing from a network and shows no ad.
package com.google.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    public final g size;
    public final String adUnitId;
    public d request;
    public boolean stopped;
    public boolean destroyed;

    public AdView(Activity activity, g size, String adUnitId) {
        super(activity);
        this.size = size;
        this.adUnitId = adUnitId;
    }

    /** Loads an ad: records the request. */
    public void a(d request) {
        this.request = request;
        this.stopped = false;
    }

    /** Destroy. */
    public void a() {
        this.destroyed = true;
    }

    /** Stop loading. */
    public void b() {
        this.stopped = true;
    }
}
