/*
 * Opens a level of episode 1 through the menu and checks the missionsDone count, the isMissionDone
 * flag in the POSTMAN prefs, and the tracker's page views. openLevel unlocks levels up to the
 * index, taps through the menu by root child index, and runs a second of frames after each tap.
 * missionsDone is read before start and compared as a difference, since its count carries over
 * from test to test.
 */
package com.gartevik.postman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.gartevik.postman.actor.episodes.EpisodeCarousel;
import com.gartevik.postman.actor.episodes.LevelBox;
import com.gartevik.postman.actor.episodes.LevelView;
import com.purplebrain.giftiz.sdk.d;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The Giftiz mission from level index 5 on, once per install; a page view per level opened. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {

    /** Opens episode 1's level at index through the menu (Play, first episode, level box), with it unlocked. */
    static void openLevel(PostmanAvtivity a, int index) {
        // Setting episode 1's unlock to the index gives that box a click listener.
        a.game.gameData.progress.levelUnlocks.put(1, index);
        List<Actor> menu = GameRun.root(a.game.splashScreen.stage).getActors();
        // Root child 6 is the group with Play at index 2, child 7 the carousel and child 8 the
        // level view; this relies on the order in which the menu adds its children.
        GameRun.tap(a, ((Group) menu.get(6)).getActors().get(2));
        GameRun.frames(1);
        GameRun.tap(a, ((EpisodeCarousel) menu.get(7)).items.get(0));
        GameRun.frames(1);
        GameRun.tap(a, ((LevelBox) ((LevelView) menu.get(8)).levelGroup.getActors().get(index)).box);
        GameRun.frames(1);
        assertEquals(index, a.game.gameData.currentLevel.index);
    }

    @Test
    public void missionOnceFromLevelIndexFivePersistedAndPageViewTracked() {
        int missions = d.missionsDone;
        PostmanAvtivity a = GameRun.start();
        openLevel(a, 5);
        assertEquals(missions + 1, d.missionsDone);
        assertTrue(a.getSharedPreferences("POSTMAN", Context.MODE_PRIVATE).getBoolean("isMissionDone", false));
        // The page view counts levels from 1, so index 5 is tracked as level 6.
        assertEquals(Arrays.asList("/GameLevel/1/6"), a.game.tracker.pageViews);

        // A new start reads the mission back and does not call it again.
        PostmanAvtivity again = GameRun.start();
        openLevel(again, 5);
        assertEquals(missions + 1, d.missionsDone);
    }

    @Test
    public void noMissionBelowLevelIndexFive() {
        int missions = d.missionsDone;
        PostmanAvtivity a = GameRun.start();
        openLevel(a, 4);
        assertEquals(missions, d.missionsDone);
        assertFalse(a.getSharedPreferences("POSTMAN", Context.MODE_PRIVATE).contains("isMissionDone"));
        assertEquals(Arrays.asList("/GameLevel/1/5"), a.game.tracker.pageViews);
    }
}
