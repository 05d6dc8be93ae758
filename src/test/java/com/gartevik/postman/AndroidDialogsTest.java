/*
 * Robolectric tests that press the back key and the dialogs' buttons on a started game. They check
 * whether the activity finishes, whether progress was written to preferences and whether the
 * market listing was opened. The last test checks that runnables queued from another thread all
 * run in the game's frames. Remote configuration is reset after each test because one of them
 * turns on directoryExit.
 */
package com.gartevik.postman;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.gartevik.postman.manager.AdConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;

/** The back key's quit or exit dialog, and the update and upgrade dialogs' way to the market. */
@RunWith(RobolectricTestRunner.class)
public class AndroidDialogsTest {
    @After
    public void tearDown() {
        RemoteConfigTest.resetConfig();
    }

    private static void backKey(PostmanAvtivity a) {
        // A full press, down then up, followed by 0.1 seconds of frames in which the game reacts.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        GameRun.frames(0.1f);
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        GameRun.frames(0.1f);
    }

    /** The market listing, opened at the latest by the next frames. */
    private static void assertMarketOpened(PostmanAvtivity a) {
        // Takes the next started activity, so each call consumes one intent.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.gartevik.postman", intent.getDataString());
    }

    private static String savedUnlocks(PostmanAvtivity a) {
        SharedPreferences prefs = a.getSharedPreferences("POSTMAN", Context.MODE_PRIVATE);
        String saved = prefs.getString("espisodeLevelLock", null);
        // The preference holds Base64 text; it is decoded as UTF-8 so the test can search the
        // plain content, and stays null if nothing was ever saved.
        return saved == null ? null : new String(Base64.getDecoder().decode(saved), StandardCharsets.UTF_8);
    }

    @Test
    public void backKeyQuitDialogNoStaysYesSavesAndFinishes() {
        PostmanAvtivity a = GameRun.start();
        a.game.gameData.progress.levelUnlocks.put(1, 3);
        backKey(a);
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(quit.isShowing());
        assertEquals("Do you want to Quit the game now?", shadowOf(quit).getMessage().toString());
        click(quit, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(quit.isShowing());
        assertFalse(a.isFinishing());
        // Answering No writes nothing: the preference is still absent.
        assertNull(savedUnlocks(a));

        backKey(a);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again.isShowing());
        click(again, DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
        // The saved text doubles as the failure message, so a mismatch shows what was written.
        assertTrue(savedUnlocks(a), savedUnlocks(a).contains("1,3"));
        assertTrue(a.adManager.stopped);
    }

    private static Button button(Dialog dialog, String text) {
        // Assumes the dialog's content holds a single layout whose children are all Buttons; a
        // missing label fails the test with its text.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            Button b = (Button) buttons.getChildAt(i);
            if (text.contentEquals(b.getText())) return b;
        }
        throw new AssertionError("no button " + text);
    }

    @Test
    public void directoryExitShowsTheExitDialogWithCancelRateAndExit() {
        PostmanAvtivity a = GameRun.start();
        AdConfig.getInstance().directoryExit = true;
        a.game.gameData.progress.levelUnlocks.put(1, 2);
        backKey(a);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertSame(a.exitDialog, exit);
        assertTrue(exit.isShowing());
        // With directoryExit on, the back key opens the custom exit dialog and no alert at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        button(exit, "Cancel").performClick();
        assertFalse(exit.isShowing());
        assertFalse(a.isFinishing());

        backKey(a);
        // The same dialog object is shown again, not a new one.
        assertTrue(exit.isShowing());
        button(exit, "Rate").performClick();
        // Rate's market launch is only checked after a frame has run.
        GameRun.frames(0.1f);
        assertMarketOpened(a);

        button(exit, "Exit").performClick();
        assertFalse(exit.isShowing());
        assertTrue(a.isFinishing());
        assertTrue(savedUnlocks(a), savedUnlocks(a).contains("1,2"));
    }

    @Test
    public void updateAndUpgradeDialogsOpenTheMarket() {
        PostmanAvtivity a = GameRun.start();
        // A forced update after a No to the quit dialog shows its OK alone.
        backKey(a);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        a.showForceUpdateDialog();
        GameRun.frames(0.1f);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(update).isCancelable());
        // The forced update cannot be cancelled and hides its negative button, so OK is the only
        // way out.
        assertEquals(View.GONE, update.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        click(update, DialogInterface.BUTTON_POSITIVE);
        assertMarketOpened(a);

        a.showUpdateDialog();
        GameRun.frames(0.1f);
        AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(upgrade).isCancelable());
        click(upgrade, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(upgrade.isShowing());
        // Declining the upgrade starts no activity.
        assertNull(shadowOf(a).getNextStartedActivity());

        a.showUpdateDialog();
        GameRun.frames(0.1f);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertMarketOpened(a);
    }

    @Test
    public void runnablesQueuedOnAnotherThreadAllRunInTheFrames() throws InterruptedException {
        // As on a device: the dialogs' buttons queue on the UI thread while the frames drain the queue.
        PostmanAvtivity a = GameRun.start();
        AtomicInteger ran = new AtomicInteger();
        // Queues 2000 increments, waiting whenever more than 20 are pending, while this thread
        // keeps rendering.
        Thread ui = new Thread(() -> {
            for (int i = 0; i < 2000; i++) {
                a.game.queueRunnable(ran::incrementAndGet);
                // A short queue keeps adding and draining side by side the whole time.
                while (a.game.runnables.size() > 20) Thread.onSpinWait();
            }
        });
        // A daemon, so a thread stuck in its wait cannot keep the test JVM alive.
        ui.setDaemon(true);
        ui.start();
        while (ui.isAlive()) a.game.render();
        // One more frame runs whatever was queued after the loop's last render; exactly 2000 means
        // none was lost or run twice.
        a.game.render();
        assertEquals(2000, ran.get());
    }
}
