/*
 * Robolectric tests that drive a running game with real touch events and frame time to check what
 * a LevelScreen flight depends on: a sling pull must start on the parcel, a boost needs both
 * flight and a held rocket, the camera tracks the box, and leaving the level sideways resets the
 * round. Each test starts the activity through GameRun and opens a level with open. It then mixes
 * direct writes to the box's x and y with pulls and taps, which go through the stage-to-pixel
 * mapping in GameRun.toScreen. Frame budgets are seconds of main-looper time, so the order of
 * touch and frames calls decides what state each assertion sees.
 */
package com.gartevik.postman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.gartevik.postman.actor.ParcelBox;
import com.gartevik.postman.actor.RocketCounter;
import com.gartevik.postman.actor.elements.BaseElement;
import com.gartevik.postman.level.LevelScreen;
import com.gartevik.postman.screen.LoadingScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules in LevelScreen's touch handling and act that a flight rests on. */
@RunWith(RobolectricTestRunner.class)
public class FlightRulesTest {

    /** Opens a level the way MainMenuStage.startLevel does and lets its intro pan end at the catapult. */
    static LevelScreen open(PostmanAvtivity a, int episode, int level) {
        // selectLevel has to run before loadLevelAssets, which is handed the same gameData and so
        // loads for the level just chosen.
        a.game.gameData.selectLevel(episode, level);
        a.game.gameData.assets.loadLevelAssets(a.game.gameData);
        a.game.setScreen(new LoadingScreen(a.game));
        // Seven seconds of frames cover the loading screen and the intro pan; a shorter wait could
        // leave the camera elsewhere, and pulls mapped through toScreen would then miss the box.
        GameRun.frames(7);
        // The level screen is kept in LoadingScreen's private level field and is read by
        // reflection.
        return (LevelScreen) GameRun.field(LoadingScreen.class, a.game.screen, "level");
    }

    /** Presses at stage point (x, y), drags to (toX, toY) and lets go. */
    static void pull(PostmanAvtivity a, LevelScreen level, float x, float y, float toX, float toY) {
        // Both points are mapped with the camera as it stands before the drag, so a drag that
        // moves the camera does not shift the release pixel.
        float[] from = GameRun.toScreen(level, x, y);
        float[] to = GameRun.toScreen(level, toX, toY);
        GameRun.touch(a, MotionEvent.ACTION_DOWN, from[0], from[1]);
        GameRun.touch(a, MotionEvent.ACTION_MOVE, to[0], to[1]);
        GameRun.touch(a, MotionEvent.ACTION_UP, to[0], to[1]);
    }

    /**
     * Touches pixel (400, 240), taken as the view's middle, down then up with no move in between.
     */
    static void tapMiddle(PostmanAvtivity a) {
        GameRun.touch(a, MotionEvent.ACTION_DOWN, 400, 240);
        GameRun.touch(a, MotionEvent.ACTION_UP, 400, 240);
    }

    static int rockets(LevelScreen level) {
        // The HUD's rocket count is RocketCounter's private count field on the info panel.
        return (Integer) GameRun.field(RocketCounter.class, level.hud.infoPanel, "count");
    }

    @Test
    public void slingFiresOnlyWhenThePullStartsOnTheBox() {
        PostmanAvtivity a = GameRun.start();
        LevelScreen level = open(a, 1, 2);
        ParcelBox box = level.projectile;
        float x = box.x, y = box.y;
        // This drag starts 150 units right of the box, so the test expects the box to stay
        // unlaunched and unmoved, even after half a second of frames.
        pull(a, level, x + 150, y, x + 120, y - 20);
        GameRun.frames(0.5f);
        assertFalse(box.spinning);
        assertEquals(x, box.x, 0.01f);
        assertEquals(y, box.y, 0.01f);
        // The same kind of drag starting on the box sets spinning with no frames in between, so
        // the launch happens during touch handling.
        pull(a, level, x, y, x - 20, y - 20);
        assertTrue(box.spinning);
    }

    @Test
    public void boostNeedsFlightAndARocketAndALandingTakesTheRockets() {
        PostmanAvtivity a = GameRun.start();
        LevelScreen level = open(a, 1, 4);
        ParcelBox box = level.projectile;
        float x = box.x, y = box.y;
        BaseElement candy = (BaseElement) level.findElement("element0");
        // The box is put on the centre of element0, and one 0.1 s stretch of frames lets the level
        // pick that element up, which raises boostCount and the HUD counter to 1.
        box.x = candy.x + candy.width / 2;
        box.y = candy.y + candy.height / 2;
        GameRun.frames(0.1f);
        assertEquals(1, level.boostCount);
        assertEquals(1, rockets(level));

        // A tap while the box is not flying keeps the rocket.
        tapMiddle(a);
        GameRun.frames(0.1f);
        assertFalse(box.spinning);
        assertEquals(1, level.boostCount);
        assertEquals(1, rockets(level));

        // A short shot: its first landing takes the rocket away.
        box.x = x;
        box.y = y;
        // Dragging to stage point (190, 75) gives the short shot; the loop then runs at most 200
        // steps of 0.02 s, about 4 s, and stops as soon as box.count leaves 0.
        pull(a, level, x, y, 190, 75);
        assertTrue(box.spinning);
        for (int i = 0; i < 200 && box.count == 0; i++) {
            GameRun.frames(0.02f);
        }
        // After that landing the box still spins, yet both counters are back to 0.
        assertTrue(box.spinning);
        assertEquals(0, level.boostCount);
        assertEquals(0, rockets(level));

        // With no rocket left a tap in flight changes nothing.
        float tilt = box.tilt, angle = box.angle;
        tapMiddle(a);
        assertEquals(tilt, box.tilt, 0);
        assertEquals(angle, box.angle, 0);
    }

    @Test
    public void cameraFollowsTheFlight() {
        PostmanAvtivity a = GameRun.start();
        LevelScreen level = open(a, 1, 2);
        ParcelBox box = level.projectile;
        // Camera x before the pull is the baseline that the box must pass by more than 300 units.
        float cameraX = level.getCamera().position.x;
        pull(a, level, box.x, box.y, 151, 60);
        GameRun.frames(1.5f);
        assertTrue(box.spinning);
        assertTrue(box.x > cameraX + 300);
        // The camera chases the box; held above the ground by the level's bottom border, it trails a little.
        assertEquals(box.x, level.getCamera().position.x, 100);
    }

    @Test
    public void leavingTheLevelSidewaysEndsTheRound() {
        PostmanAvtivity a = GameRun.start();
        LevelScreen level = open(a, 1, 2);
        ParcelBox box = level.projectile;
        float x = box.x, y = box.y;
        pull(a, level, x, y, x - 20, y - 20);
        // With the box placed at x 1598, one 0.1 s stretch is enough for the round to end: the box
        // stops spinning and is back at its start point.
        box.x = 1598;
        box.y = 400;
        GameRun.frames(0.1f);
        assertFalse(box.spinning);
        assertEquals(x, box.x, 0.01f);
        assertEquals(y, box.y, 0.01f);
    }
}
