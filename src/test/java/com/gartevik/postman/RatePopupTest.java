/*
 * Checks the rating dialog that MainMenuStage keeps in its private ratePopup field. shown() counts
 * it as open only while it is a child of the menu's root and touchable, so a popup that is
 * detached or disabled counts as closed. Between restarts the tests rewrite reviewShowCount and
 * reviewLastShowDate in the prefs, through LevelProgressTest and LevelCompleteTest, to move the
 * show count and the time of the last show.
 */
package com.gartevik.postman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gartevik.postman.actor.FeedbackDialog;
import com.gartevik.postman.level.MainMenuStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rate popup over the main menu, shown when its condition holds, closed by its buttons. */
@RunWith(RobolectricTestRunner.class)
public class RatePopupTest {
    static FeedbackDialog popup(PostmanAvtivity a) {
        return (FeedbackDialog) GameRun.field(MainMenuStage.class, MenuTest.menu(a), "ratePopup");
    }

    static boolean shown(PostmanAvtivity a) {
        FeedbackDialog popup = popup(a);
        return popup.parent == GameRun.root(MenuTest.menu(a)) && popup.touchable;
    }

    @Test
    public void shownOnlyPastLevel25AtMostSixTimesOncePerDay() {
        PostmanAvtivity a = GameRun.start();
        // A fresh install has none of the progress the popup waits for.
        assertFalse(shown(a));

        // The lock string is saved before a restart so the new start reads it as its progress.
        LevelProgressTest.save("espisodeLevelLock", "1,26;2,0");
        a = LevelCompleteTest.restart(a);
        assertTrue(shown(a));
        assertEquals(1, LevelProgressTest.prefs().getInt("reviewShowCount", 0));
        // Showing stamps the current time, which must be within a minute of the check.
        long shownAt = LevelProgressTest.prefs().getLong("reviewLastShowDate", 0);
        assertTrue(System.currentTimeMillis() - shownAt < 60000);

        // Within a day it is not shown again.
        assertFalse(shown(a = LevelCompleteTest.restart(a)));

        // A day later it is, but not after its sixth time.
        LevelProgressTest.prefs().edit().putLong("reviewLastShowDate", shownAt - 25 * 60 * 60 * 1000L).commit();
        assertTrue(shown(a = LevelCompleteTest.restart(a)));
        // With the time reset to 0 the day has long passed, so only the count of 6 can keep it
        // hidden.
        LevelProgressTest.prefs().edit().putInt("reviewShowCount", 6).putLong("reviewLastShowDate", 0).commit();
        assertFalse(shown(LevelCompleteTest.restart(a)));
    }

    @Test
    public void closeButtonClosesIt() {
        LevelProgressTest.save("espisodeLevelLock", "1,26;2,0");
        PostmanAvtivity a = GameRun.start();
        // The popup keeps a tap on the place of Play from the menu under it.
        GameRun.tap(a, MenuTest.menu(a).buttonGroup.getActors().get(2));
        GameRun.frames(0.3f);
        assertEquals(0, MenuTest.menu(a).state);
        assertTrue(shown(a));
        GameRun.tap(a, popup(a).closeButton);
        assertFalse(shown(a));
        assertNull(popup(a).parent);
        // Once closed, input goes back to the menu stage.
        assertSame(MenuTest.menu(a), StartTest.inputProcessor());
    }

    @Test
    public void positiveButtonOpensTheMarketAndClosesIt() {
        LevelProgressTest.save("espisodeLevelLock", "1,26;2,0");
        PostmanAvtivity a = GameRun.start();
        GameRun.tap(a, popup(a).positiveButton);
        Intent market = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.gartevik.postman", market.getDataString());
        assertFalse(shown(a));
        // After Rate the offer is not made again, a day later either.
        assertEquals(6, LevelProgressTest.prefs().getInt("reviewShowCount", 0));
        LevelProgressTest.prefs().edit().putLong("reviewLastShowDate", 1).commit();
        assertFalse(shown(LevelCompleteTest.restart(a)));
    }
}
