/*
 * Serves a config body from a local HTTP server and checks how RemoteConfigTask's parsing lands in
 * the AdConfig and GameContext singletons, in the activity's ad views and in the update dialogs.
 * The body is a one-element array, so the server's handler reads whatever answer the test set
 * last. fetch runs the task and waits for FINISHED while idling the main looper, so the UI work
 * the task posts gets run. The singletons outlive each test, so tearDown resets them.
 */
package com.gartevik.postman;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;

import com.gartevik.postman.manager.AdConfig;
import com.gartevik.postman.manager.GameContext;
import com.gartevik.postman.manager.RemoteConfigTask;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The config the backend answers lands in AdConfig/GameContext; RemoteConfigTask's parsing rules. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    /**
     * Shared with the handler lambda: changing body[0] changes the next answer without restarting
     * the server.
     */
    private final String[] body = {""};
    private final List<URI> requests = new CopyOnWriteArrayList<URI>();

    /** The backend the code names (games-backend.example is 127.0.0.1 by the hosts file), port 80 by its URL. */
    static HttpServer serve(String[] body, List<URI> requests) throws IOException {
        // Binding fails if port 80 is taken, which is why every test stops the server in finally.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI());
            // Every path gets the same 200 answer, with the exact byte length of the UTF-8 body.
            byte[] bytes = body[0].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** Waits (at most 10 s) for background work, running what it posts to the main looper. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Each pass sleeps 20 ms and then idles the main looper, so results posted back by
        // background work run; after 10 s, about 500 passes, it fails with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }

    /** The shared config as a fresh install has it, for the tests that follow. */
    static void resetConfig() {
        AdConfig c = AdConfig.getInstance();
        c.adNetwork = "admob";
        // These are the values a fresh install has, so a test never sees an earlier test's fetched
        // flags.
        c.hideAd = c.directoryExit = c.hideAdBuddiz = c.hideCPC = false;
        c.admobKey = c.iAdmobKey = "";
        GameContext.getInstance().remoteVersion = 0;
        GameContext.getInstance().forceUpdate = false;
    }

    @After
    public void tearDown() {
        resetConfig();
    }

    /** Runs the task as the activity does, against the served body. */
    private void fetch(String answer) throws InterruptedException {
        body[0] = answer;
        AsyncTask task = new RemoteConfigTask().execute(new String[]{"id", "model", "1"});
        await(() -> task.getStatus() == AsyncTask.Status.FINISHED);
    }

    @Test
    public void startFetchesConfigAndAHigherForcedVersionOpensTheUpdateDialog() throws Exception {
        // The body is set before start because the activity fetches the config as it starts.
        body[0] = "ad_type=custom&version=7&force_update=1&hide_ad=1&admobe_key=unit-7\n";
        HttpServer server = serve(body, requests);
        try {
            PostmanAvtivity a = GameRun.start();
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            URI request = requests.get(0);
            assertEquals("/ios/event.php", request.getPath());
            // The model must start with "Android " (a plus in the raw query) and the version must
            // be 1; udid and rnd may hold anything.
            assertTrue(request.getQuery(), request.getQuery().matches("app_id=YOUR_APP_ID&udid=.*&model=Android\\+.*&version=1&rnd=.*"));
            assertEquals("custom", AdConfig.getInstance().adNetwork);
            assertTrue(AdConfig.getInstance().hideAd);
            assertEquals(7, GameContext.getInstance().remoteVersion);
            // refreshAds puts the fetched admob key on the banner view.
            a.refreshAds();
            assertEquals("unit-7", a.admobView.adUnitId);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertTrue(shadowOf(dialog).getMessage().toString().startsWith("New Update of"));
            // A forced update dialog cannot be dismissed with back.
            assertFalse(shadowOf(dialog).isCancelable());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void keysAnyCaseFlagsFollowTheirValueAndAPairWithoutEqualsIsPassedOver() throws Exception {
        PostmanAvtivity a = GameRun.start();
        HttpServer server = serve(body, requests);
        try {
            // The keys are matched in any case, the value " other " is trimmed, and the trailing
            // CRLF does not end up in the last value.
            fetch("AD_TYPE= other &Hide_Ad=1&HIDE_AD_BUDDIZ=1&hide_cpc=1&Directory_Exit=1&I_ADMOBE_KEY=i-unit&Show_Giftize=1\r\n");
            AdConfig c = AdConfig.getInstance();
            assertEquals("other", c.adNetwork);
            assertTrue(c.hideAd && c.hideAdBuddiz && c.hideCPC && c.directoryExit);
            assertEquals("i-unit", a.interstitialUnitId);
            assertEquals(View.VISIBLE, a.bannerView.getVisibility());
            assertEquals(a.rootLayout, a.bannerView.getParent());

            // Values 0 and 2 both leave a flag off, so only 1 turns one on. "broken" has no equals
            // sign and is skipped, the later hide_ad=1 wins over the earlier 0, and version 9
            // opens a dialog.
            fetch("hide_ad=0&hide_ad_buddiz=2&directory_exit=0&show_giftize=0&hide_cpc=0&broken&hide_ad=1&version=9");
            assertFalse(c.hideAdBuddiz || c.hideCPC || c.directoryExit);
            assertEquals(View.GONE, a.bannerView.getVisibility());
            assertTrue(c.hideAd);
            assertEquals(9, GameContext.getInstance().remoteVersion);
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void onlyAHigherVersionOpensADialogAndWithoutForceItIsTheUpgradeDialog() throws Exception {
        GameRun.start();
        HttpServer server = serve(body, requests);
        try {
            // Version 1 is not higher than the app's, so even with force no dialog opens.
            fetch("version=1&force_update=1");
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            fetch("version=2&force_update=0");
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertTrue(shadowOf(dialog).getMessage().toString().startsWith("There is a new update"));
            // Without force the dialog keeps a visible negative button, so the update can be
            // declined.
            assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        } finally {
            server.stop(0);
        }
    }
}
