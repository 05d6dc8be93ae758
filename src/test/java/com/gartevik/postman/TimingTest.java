/*
 * Queues DelayedActions directly and drives frames through GameRun to check ActionQueue's timing:
 * one-shots, repeats, cancelled entries and pausing. It also loads a level through LoadingScreen
 * to time a spawner's shots. Finally it fires a parcel to check that the trail timer runs only in
 * flight and that a landing drops queued work.
 */
package com.gartevik.postman;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.gartevik.postman.actor.BulletActor;
import com.gartevik.postman.actor.ParcelBox;
import com.gartevik.postman.actor.elements.SpawnerElement;
import com.gartevik.postman.level.LevelScreen;
import com.gartevik.postman.screen.LoadingScreen;
import com.gartevik.postman.util.ActionQueue;
import com.gartevik.postman.util.DelayedAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** CountdownTimer and DelayedAction/ActionQueue as the level's frames drive them. */
@RunWith(RobolectricTestRunner.class)
public class TimingTest {

    @Test
    public void queuedActionsRunOnceRepeatOrNotWhenCancelled() {
        PostmanAvtivity a = GameRun.start();
        LevelScreen level = FlightRulesTest.open(a, 1, 2);
        int[] runs = new int[3];
        DelayedAction once = new DelayedAction(0.5f, false, () -> runs[0]++);
        DelayedAction repeat = new DelayedAction(0.3f, true, () -> runs[1]++);
        DelayedAction cancelled = new DelayedAction(0.2f, false, () -> runs[2]++);
        cancelled.cancelled = true;
        ActionQueue.add(once);
        ActionQueue.add(repeat);
        ActionQueue.add(cancelled);
        GameRun.frames(0.4f);
        // At 0.4 s the repeat has fired at 0.3, the one-shot still waits for 0.5, and the
        // cancelled action never runs.
        assertArrayEquals(new int[]{0, 1, 0}, runs);
        GameRun.frames(0.65f);
        // At 1.05 s in all, the one-shot ran at 0.5 and the repeat ran at 0.3, 0.6 and 0.9; its
        // 1.2 mark is not yet reached.
        assertArrayEquals(new int[]{1, 3, 0}, runs);
        List<DelayedAction> queue = ActionQueue.getInstance().actions;
        // A one-shot leaves the queue after running, a repeat stays, and a cancelled action is
        // dropped without running.
        assertFalse(queue.contains(once));
        assertTrue(queue.contains(repeat));
        assertFalse(queue.contains(cancelled));

        // While the level is paused nothing counts.
        level.pauseGame();
        // Unpaused, the repeat would have fired three more times in this second, at 1.2, 1.5 and
        // 1.8.
        GameRun.frames(1);
        assertArrayEquals(new int[]{1, 3, 0}, runs);
    }

    @Test
    public void spawnerTimerStartsAfterItsOffsetAndRepeats() {
        PostmanAvtivity a = GameRun.start();
        a.game.gameData.selectLevel(1, 8);
        a.game.gameData.assets.loadLevelAssets(a.game.gameData);
        a.game.setScreen(new LoadingScreen(a.game));
        LevelScreen level = null;
        List<Float> shots = new ArrayList<>();
        Set<BulletActor> seen = new HashSet<>();
        float t = 0;
        // Steps of 0.02 s, at most 400 of them (8 s), ending as soon as eight shots have been
        // seen.
        for (int i = 0; i < 400 && shots.size() < 8; i++) {
            GameRun.frames(0.02f);
            if (level == null) {
                // The level field is set only after LoadingScreen finishes loading. Until then
                // each frame just retries, and t starts counting from the frame after.
                level = (LevelScreen) GameRun.field(LoadingScreen.class, a.game.screen, "level");
                continue;
            }
            t += 0.02f;
            @SuppressWarnings("unchecked")
            List<BulletActor> bullets = (List<BulletActor>) GameRun.field(SpawnerElement.class,
                    level.findElement("element0"), "spawnedActorList");
            for (BulletActor bullet : bullets) {
                // seen.add is true only on a bullet's first sighting, so each shot is logged once,
                // at the frame where it first shows in the spawner's list.
                if (seen.add(bullet)) {
                    shots.add(t);
                }
            }
        }
        // "offset" 1 s (a queued one-shot) starts a 2 s repeating timer at once; each tick fires four
        // shots 0.1 s apart from 0.3 s on.
        assertEquals(8, shots.size());
        // The 1 s offset plus the 2 s first tick plus 0.3 s gives 3.3. The 0.1 tolerance covers
        // the 0.02 s frame steps.
        assertEquals(3.3f, shots.get(0), 0.1f);
        // Shots 0 to 3 are one burst of four shots, spanning three 0.1 s gaps.
        assertEquals(0.3f, shots.get(3) - shots.get(0), 0.05f);
        // Shot 4 opens the next tick, one 2 s period after shot 0.
        assertEquals(2f, shots.get(4) - shots.get(0), 0.05f);
    }

    @Test
    public void trailTimerRecordsTheTrailOnlyInFlightAndALandingCancelsQueuedWork() {
        PostmanAvtivity a = GameRun.start();
        LevelScreen level = FlightRulesTest.open(a, 1, 2);
        @SuppressWarnings("unchecked")
        List<Vector2> trail = (List<Vector2>) GameRun.field(LevelScreen.class, level, "trailPoints");
        // Nothing is recorded before the shot; then the 0.1 s timer adds a point each tick.
        assertTrue(trail.isEmpty());

        ParcelBox box = level.projectile;
        FlightRulesTest.pull(a, level, box.x, box.y, 190, 75);
        int[] runs = new int[1];
        // A 3 s one-shot; four seconds of frames follow, so it would run unless the landing
        // removes it.
        ActionQueue.add(new DelayedAction(3, false, () -> runs[0]++));
        GameRun.frames(1);
        // One second at one point per 0.1 s tick gives 10, give or take one for frame rounding.
        assertEquals(10, trail.size(), 1);

        // The first landing (at about 2 s) cancels what was queued; the flight ends soon after.
        GameRun.frames(3);
        // The landing at about 2 s dropped this action before its 3 s mark.
        assertEquals(0, runs[0]);
        assertFalse(box.spinning);
        // Once the flight has ended, the trail must stop growing.
        int points = trail.size();
        GameRun.frames(1);
        assertEquals(points, trail.size());
    }
}
