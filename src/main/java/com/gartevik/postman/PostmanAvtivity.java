/*
 * onCreate sets up the display scale, registers this activity in the shared contexts and builds
 * the game and its data. It then builds the exit dialog and the view stack, and starts the remote
 * config request. Later calls from the game either post a runnable to the UI thread or send a
 * numbered message to adHandler, which interprets it. The runnables read the two InterstitialAds
 * instances, the banner fields and the unit ids as shared state.
 */
package com.gartevik.postman;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.ads.AdView;
import com.google.android.apps.analytics.i;
import com.gartevik.postman.data.episode.EpisodeData;
import com.gartevik.postman.manager.AdConfig;
import com.gartevik.postman.manager.GameContext;
import com.gartevik.postman.manager.RemoteConfigTask;

import interstitial.InterstitialAds;

/**
 * The launcher activity: hosts the game view and the ad views and answers the game's ad and
 * dialog calls. Calls from the render thread or the config task post their UI work to the UI
 * thread.
 */
public class PostmanAvtivity extends AndroidApplication implements Services {
    PostmanGame game;
    AdHandler adHandler;
    public int adCounter;
    int adPosition;
    String adUnitId = "";
    String interstitialUnitId = "";
    AdView admobView;
    WebView customWebView;
    View bannerView;
    boolean bannerAdded;
    boolean recreateAdView;
    RelativeLayout rootLayout;
    AlertDialog.Builder dialogBuilder;
    Dialog exitDialog;
    InterstitialAds adManager;
    InterstitialAds cpcAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Must come before EpisodeData is built, because its level reads multiply positions by
        // DisplayConfig's scale factors, which are 0 until init.
        DisplayConfig.init(metrics.widthPixels, metrics.heightPixels, metrics.density);
        // If the package lookup fails, version stays 0 and is still stored and sent to the config
        // task.
        int version = 0;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Registered before anything else is created, so GameContext and AdConfig users, including
        // the static show method below, can reach this activity.
        GameContext.getInstance().activity = this;
        GameContext.getInstance().installedVersion = version;
        AdConfig.getInstance().activity = this;

        i tracker = new i();
        game = new PostmanGame(this, tracker);
        // gameData is attached after PostmanGame is constructed, and the game's asset manager is
        // taken from it, so both refer to the same GameAssets.
        game.gameData = new EpisodeData(this);
        game.assetManager = game.gameData.assets;

        adHandler = new AdHandler(this);
        adManager = new InterstitialAds();
        cpcAds = new InterstitialAds();
        dialogBuilder = new AlertDialog.Builder(this);
        // The exit dialog's three buttons share one horizontal layout, and each listener holds
        // this activity.
        LinearLayout exitButtons = new LinearLayout(this);
        addButton(exitButtons, "Rate", new RateClickListener(this));
        addButton(exitButtons, "Exit", new ExitClickListener(this));
        addButton(exitButtons, "Cancel", new DismissClickListener(this));
        exitDialog = new Dialog(this);
        exitDialog.setContentView(exitButtons);

        rootLayout = new RelativeLayout(this);
        // The game view is added first, so views added later draw above it.
        rootLayout.addView(initializeForView(game, false));
        customWebView = new WebView(this);
        customWebView.setVisibility(View.GONE);
        rootLayout.addView(customWebView);
        bannerView = new View(this);
        // Raised before the first CreateAdRunnable, the same flag setAdmobKey raises; the runnable
        // runs directly because onCreate is already on the UI thread.
        recreateAdView = true;
        new CreateAdRunnable(this, false).run();
        setContentView(rootLayout);

        String udid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Parameters go in the order device id, model, version code.
        new RemoteConfigTask().execute(new String[]{udid, Build.MODEL, String.valueOf(version)});
    }

    private void addButton(LinearLayout layout, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        layout.addView(button);
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is not called; the only effect is message 4 to adHandler.
        adHandler.sendEmptyMessage(4);
    }

    @Override
    public void setAdsVisible(boolean visible) {
        runOnUiThread(new CreateAdRunnable(this, visible));
    }

    public void showInterstitial() {
        runOnUiThread(new AdScheduleRunnable(this));
    }

    public void refreshAds() {
        runOnUiThread(new AdRefreshRunnable(this));
    }

    /** Levels show the banner at the top. */
    public void onLevelStart() {
        adHandler.sendEmptyMessage(5);
    }

    /** The rate popup held back the interstitial; one is shown once it closes. */
    public void onPopupClosed() {
        runOnUiThread(new RandomAdRunnable(this));
    }

    public void showGiftize() {
        runOnUiThread(new ShowBannerRunnable(this));
    }

    public void hideGiftize() {
        runOnUiThread(new HideBannerRunnable(this));
    }

    /** Used by the next banner view built. */
    public void setAdmobKey(String key) {
        adUnitId = key;
        recreateAdView = true;
    }

    public void setInterstitialAdmobKey(String key) {
        // Only stores the id; unlike setAdmobKey it raises no rebuild flag.
        interstitialUnitId = key;
    }

    public void showForceUpdateDialog() {
        adHandler.sendEmptyMessage(2);
    }

    public void showUpdateDialog() {
        adHandler.sendEmptyMessage(3);
    }

    public void showCpcAd() {
        // Unlike the other entry points, this calls show on the caller's thread without posting to
        // the UI thread.
        cpcAds.show();
    }

    public static void showAdBuddiz() {
        // Static: it finds the activity through AdConfig, so it works only after onCreate has
        // stored it there.
        AdConfig.getInstance().activity.adManager.show();
    }

    /** Replaces the quit confirmation when the remote config sets directory_exit. */
    public void exitDirectory() {
        runOnUiThread(new ShowDialogRunnable(this));
    }
}
