/*
 * Turns integer message codes into ad and dialog actions on the activity. Codes 5 to 9 only record
 * a banner position in activity.adPosition, and code 1 reads that position when it places the
 * banner, so a position message must be handled before the show message it should affect. Code 0
 * hides both ad views. Code 1 sizes, places and loads the view for the configured network. Codes
 * 2, 3 and 4 post the update, upgrade or quit dialog to the UI thread.
 */
package com.gartevik.postman;

import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.google.ads.d;
import com.gartevik.postman.manager.AdConfig;

final class AdHandler extends Handler {
    /**
     * Back reference through which each case reads and changes the activity's ad views, adPosition
     * and dialogs; the dialog runnables also reach the activity through it.
     */
    final PostmanAvtivity activity;

    AdHandler(PostmanAvtivity activity) {
        this.activity = activity;
    }

    @Override
	public final void handleMessage(Message message) {
        // banner width and height
        int bannerWidth;
        int bannerHeight;

        // Any code outside 0 to 9 falls to default and returns, changing nothing.
        switch (message.what) {
            case 0:
                // 8 is View.GONE: both the AdMob view and the web view are hidden, whichever
                // network is configured.
                this.activity.admobView.setVisibility(8);
                this.activity.customWebView.setVisibility(8);
                this.activity.admobView.b();
                break;
            default:
                return;
            // Codes 5 to 9 only store a position: 6 sets 0, 5 sets 1, 7 sets 2, 8 sets 3 and 9
            // sets 4; the banner moves only when code 1 next runs.
            case 7:
                this.activity.adPosition = 2;
                break;
            case 8:
                this.activity.adPosition = 3;
                break;
            case 9:
                this.activity.adPosition = 4;
                break;
            case 1:
                // Fixed size by screenSize[0] (the screen height): 480 or more uses screenSize[1] by 116, exactly 320
                // uses 300 by 50 (210 by 36 on a 240-high surface), any other height 300 by 50.
                if (((DisplayConfig.screenSize[0] == 480) || (DisplayConfig.screenSize[0] > 480))) {
                    bannerWidth = DisplayConfig.screenSize[1];
                    bannerHeight = 116;
                } else if (DisplayConfig.screenSize[0]
                        == 320) {
                    bannerWidth = 300;
                    bannerHeight = 50;
                    if (Gdx.graphics.getHeight() == 240) {
                        bannerWidth = 210;
                        bannerHeight = 36;
                    }
                } else {
                    bannerWidth = 300;
                    bannerHeight = 50;
                }

                RelativeLayout.LayoutParams cpcAdViewLayout;
                // Every network but "custom" ends with WRAP_CONTENT; "custom" gets the fixed
                // bannerWidth by bannerHeight, for example 300 by 50 on a 320 screen.
                if (AdConfig.getInstance().adNetwork.equalsIgnoreCase("admob")) {
                    cpcAdViewLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                }
                if (AdConfig.getInstance().adNetwork.equalsIgnoreCase("custom")) {
                    cpcAdViewLayout = new RelativeLayout.LayoutParams(bannerWidth, bannerHeight);
                } else {
                    cpcAdViewLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                }
                // Position 1 is top, 2 bottom right, 3 bottom left and 4 top right; 0 and any
                // other value fall to bottom centre.
                if (this.activity.adPosition != 0) {
                    if (this.activity.adPosition == 1) {
                        if (Gdx.graphics.getHeight() == 240) {
                            // On a 240-high surface a left margin replaces centring. Width 320,
                            // bannerWidth 210, density 0.75: (160 - 105) / 2 = 27 in int division, 27 -
                            // 7.5 = 19 px.
                            cpcAdViewLayout.setMargins((int) (((Gdx.graphics.getWidth() / 2 - bannerWidth / 2) / 2) - 10 * DisplayConfig.density), 0, 0, 0);//substract 10*density to adjust left margin
                        } else cpcAdViewLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        cpcAdViewLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    } else if (this.activity.adPosition == 2) {
                        cpcAdViewLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        cpcAdViewLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    } else if (this.activity.adPosition == 3) {
                        cpcAdViewLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        cpcAdViewLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    } else if (this.activity.adPosition == 4) {
                        cpcAdViewLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        cpcAdViewLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    } else {
                        cpcAdViewLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        cpcAdViewLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    }
                } else {
                    cpcAdViewLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    cpcAdViewLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
                }
                // Only "admob" or "custom" shows a view; any other network name leaves both views
                // untouched.
                if (AdConfig.getInstance().adNetwork.equalsIgnoreCase("admob")) {
                    this.activity.admobView.setLayoutParams(cpcAdViewLayout);
                    // 0 is View.VISIBLE; the view gets its layout and becomes visible before the
                    // new request is passed to it.
                    this.activity.admobView.setVisibility(0);
                    d adRequest = new d();
                    this.activity.admobView.a(adRequest);
                }
                if (AdConfig.getInstance().adNetwork.equalsIgnoreCase("custom")) {
                    this.activity.customWebView.setLayoutParams(cpcAdViewLayout);
                    this.activity.customWebView.setVisibility(0);
                    this.activity.customWebView.loadUrl("http://crossads.example/ios/cross_ads.php?app_id=28");
                }
                break;
            case 6:
                this.activity.adPosition = 0;
                break;
            case 5:
                this.activity.adPosition = 1;
                break;
            case 2:
                // Dialogs go through runOnUiThread because Android shows dialogs only from the UI
                // thread; all three dialogs share the activity's dialogBuilder.
                this.activity.runOnUiThread(new ShowUpdateRunnable(this));
                break;
            case 4:
                // With directoryExit set, exitDirectory runs in place of the quit dialog.
                if (AdConfig.getInstance().directoryExit) {
                    this.activity.exitDirectory();
                    break;
                }
                this.activity.runOnUiThread(new ShowQuitRunnable(this));
                break;
            case 3:
                this.activity.runOnUiThread(new ShowUpgradeRunnable(this));
                break;
        }
    }
}
