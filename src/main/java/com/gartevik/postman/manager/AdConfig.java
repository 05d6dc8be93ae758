/*
 * Keeps ad settings in one lazily created shared instance, which RemoteConfigTask fills from the
 * server reply and whose activity field it calls back into.
 */
package com.gartevik.postman.manager;

import com.gartevik.postman.PostmanAvtivity;

public final class AdConfig {
    private static AdConfig instance = null;

    public PostmanAvtivity activity;

    public boolean bannerEnabled = false;
    public boolean hideAd        = false;
    public boolean interstitialEnabled = false;
    public boolean directoryExit       = false;
    public boolean hideAdBuddiz        = false;
    public boolean hideCPC             = false;
    public String admobKey = "";
    public String iAdmobKey = "";
    public String adNetwork = "admob";

    private AdConfig() {

    }

    /**
     * Synchronized so that callers on different threads get the same instance.
     */
    public static synchronized AdConfig getInstance() {
        if (null == instance) {
            instance = new AdConfig();
        }
        return instance;
    }


}
