/*
 * Plays one shot of level 1-1 from end to end through real touch events and frames, reading
 * LevelScreen's private fields with GameRun.field. Points are converted from level to screen
 * coordinates with toScreen. On ParcelBox, tilt holds the horizontal speed, angle the vertical
 * speed, and count the landings so far. The two landing loops step 0.02 s until count changes,
 * capped at 300 steps (6 s), so a missing landing fails an assert instead of hanging.
 */
package com.gartevik.postman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.gartevik.postman.actor.ParcelBox;
import com.gartevik.postman.actor.episodes.EpisodeCarousel;
import com.gartevik.postman.effects.PooledEffectActor;
import com.gartevik.postman.level.LevelScreen;
import com.gartevik.postman.level.MainMenuStage;
import com.gartevik.postman.screen.LoadingScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * In level 1-1, opened from the menu, a pull and release on the game view flies the parcel; it bounces once,
 * breaks on the second landing, and the round resets.
 */
@RunWith(RobolectricTestRunner.class)
public class SlingShotTest {

    @Test
    public void pullFliesBouncesBreaksAndResetsWithTrail() {
        PostmanAvtivity a = GameRun.start();
        MainMenuStage menu = (MainMenuStage) a.game.splashScreen.stage;
        GameRun.tap(a, menu.buttonGroup.getActors().get(2));
        GameRun.frames(0.5f);
        EpisodeCarousel episodes = null;
        // The last EpisodeCarousel among the root's children is kept.
        for (Actor actor : GameRun.root(menu).getActors()) {
            episodes = actor instanceof EpisodeCarousel ? (EpisodeCarousel) actor : episodes;
        }
        GameRun.tap(a, episodes.items.get(0));
        GameRun.frames(0.5f);
        GameRun.tap(a, menu.levelPanel.levelGroup.getActors().get(0));
        GameRun.frames(1);
        // LoadingScreen keeps the opened level in its private field "level".
        LevelScreen level = (LevelScreen) GameRun.field(LoadingScreen.class, a.game.screen, "level");
        ParcelBox box = level.projectile;
        // The rest position in the sling, compared again after the round resets.
        float startX = box.x, startY = box.y;

        // Level 1-1 opens on its tutorial: a tap puts it away, and the camera pans over the level to the catapult.
        GameRun.touch(a, MotionEvent.ACTION_DOWN, 400, 240);
        GameRun.touch(a, MotionEvent.ACTION_UP, 400, 240);
        // Seven seconds of frames let the tutorial pan end on the catapult.
        GameRun.frames(7);

        // Pull the box to about 14 units left of and 10 below the sling's rest point (inside the pull radius), let go.
        float[] from = GameRun.toScreen(level, box.x, box.y);
        float[] to = GameRun.toScreen(level, 186, 70);
        assertTrue("box on screen", from[0] > 0 && from[0] < 800);
        // A tap on the box without a pull leaves it in the sling.
        GameRun.touch(a, MotionEvent.ACTION_DOWN, from[0], from[1]);
        GameRun.touch(a, MotionEvent.ACTION_UP, from[0], from[1]);
        GameRun.frames(0.5f);
        assertFalse(box.spinning);
        assertEquals(startX, box.x, 0.01f);
        assertEquals(startY, box.y, 0.01f);
        GameRun.touch(a, MotionEvent.ACTION_DOWN, from[0], from[1]);
        GameRun.touch(a, MotionEvent.ACTION_MOVE, to[0], to[1]);
        Vector2 finger = (Vector2) GameRun.field(LevelScreen.class, level, "touchPoint");
        // The touch point is in level units, so the move must land within 3 of (186, 70).
        int fingerX = (int) finger.x, fingerY = (int) finger.y;
        assertEquals(186, fingerX, 3);
        assertEquals(70, fingerY, 3);
        GameRun.touch(a, MotionEvent.ACTION_UP, to[0], to[1]);
        assertTrue(box.spinning);
        // Launch speed is the pull from the sling's rest point (200, 80) reversed, 450 per 30 units of pull.
        assertEquals(15 * (200 - fingerX), box.tilt, 0.01f);
        assertEquals(15 * (80 - fingerY), box.angle, 0.01f);

        float x0 = box.x, y0 = box.y, tilt0 = box.tilt, angle0 = box.angle;
        GameRun.frames(0.5f);
        // Gravity takes 140 a second from the vertical speed, the air 5 a second from the horizontal one.
        float t = (angle0 - box.angle) / 140f;
        assertEquals(0.5f, t, 0.05f);
        assertEquals(tilt0 - 5 * t, box.tilt, 0.5f);
        assertEquals(x0 + (tilt0 + box.tilt) / 2 * t, box.x, 3);
        assertEquals(y0 + (angle0 + box.angle) / 2 * t, box.y, 3);

        // First landing: vertical speed reversed at half, horizontal speed kept at 70%.
        float tilt = box.tilt, angle = box.angle;
        // The speeds are saved before each step, so after the loop they hold the last values
        // before the landing.
        for (int i = 0; i < 300 && box.count == 0; i++) {
            tilt = box.tilt;
            angle = box.angle;
            GameRun.frames(0.02f);
        }
        assertTrue(box.spinning);
        assertEquals(tilt * 0.7f, box.tilt, 0.7f);
        // The box was falling before and rises after, at less than 0.55 of the old vertical speed,
        // a margin over the half.
        assertTrue(angle < 0 && box.angle > 0 && box.angle < -angle * 0.55f);

        // Second landing: the box breaks there (its "boom" effect) and the flight ends.
        float landX = box.x;
        // landX keeps the last position before the second landing.
        for (int i = 0; i < 300 && box.count == 1; i++) {
            landX = box.x;
            GameRun.frames(0.02f);
        }
        boolean boom = false;
        for (Actor actor : GameRun.root(level).getActors()) {
            // The break counts as found if any pooled effect actor sits within 20 of the landing
            // x.
            boom |= actor instanceof PooledEffectActor && Math.abs(actor.x - landX) < 20;
        }
        assertTrue(boom);
        assertTrue("broke short of the chimney", landX < 1300);
        assertFalse(box.spinning);
        // The box fades where it broke, and 1.5 s later, not before, the round resets: the box is back in the sling
        // and the shot's trail is drawn faintly.
        GameRun.frames(1.3f);
        assertEquals(0, box.color.a, 0);
        assertFalse(box.enabled);
        assertEquals(landX, box.x, 20);
        GameRun.frames(0.3f);
        assertTrue(box.enabled);
        assertFalse(box.spinning);
        assertEquals(0, box.count);
        assertEquals(startX, box.x, 0.01f);
        assertEquals(startY, box.y, 0.01f);
        @SuppressWarnings("unchecked")
        ArrayList<Vector2> trail = (ArrayList<Vector2>) GameRun.field(LevelScreen.class, level, "trailPoints");
        // Every trail point has a matching actor in pointsGroup, in the same order, at alpha 0.2.
        assertTrue(trail.size() > 20);
        Group points = (Group) GameRun.field(LevelScreen.class, level, "pointsGroup");
        assertEquals(trail.size(), points.getActors().size());
        for (int i = 0; i < trail.size(); i++) {
            assertEquals(trail.get(i).x, points.getActors().get(i).x, 0.01f);
            assertEquals(0.2f, points.getActors().get(i).color.a, 0.001f);
        }
    }
}
