/*
 * Opens level 1-4, launches the parcel through a rocket pick-up, then taps during its fall. It
 * checks that the rocket is spent from both the level's count and the hud's counter and that the
 * parcel rises.
 */
package com.gartevik.postman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gartevik.postman.actor.ParcelBox;
import com.gartevik.postman.level.LevelScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A tap in flight spends a rocket from the rocket counter and lifts the parcel. */
@RunWith(RobolectricTestRunner.class)
public class BoostTest {

    @Test
    public void tapInFlightSpendsARocketAndLifts() {
        PostmanAvtivity a = GameRun.start();
        LevelScreen level = FlightRulesTest.open(a, 1, 4);
        ParcelBox box = level.projectile;
        // Level 1-4 has a rocket candy at (500, 200): a shot through it picks up one rocket.
        FlightRulesTest.pull(a, level, box.x, box.y, 184, 67);
        // At most 100 frames of 0.05 seconds, so a missed pick-up fails the asserts instead of
        // hanging.
        for (int i = 0; i < 100 && level.boostCount == 0; i++) {
            GameRun.frames(0.05f);
        }
        assertTrue(box.spinning);
        assertEquals(1, level.boostCount);
        assertEquals(1, FlightRulesTest.rockets(level));
        // Five actors in the info panel while the rocket is held, four once it is spent.
        assertEquals(5, level.hud.infoPanel.getActors().size());

        GameRun.frames(0.5f);
        float y = box.y, tilt = box.tilt;
        assertTrue("falling before the tap", box.angle < 0);
        FlightRulesTest.tapMiddle(a);
        assertEquals(0, level.boostCount);
        assertEquals(0, FlightRulesTest.rockets(level));
        // The tap sets angle to exactly 200 and adds 80 to tilt, whatever they were.
        assertEquals(200, box.angle, 0);
        assertEquals(tilt + 80, box.tilt, 0);
        GameRun.frames(0.4f);
        assertTrue("lifted", box.y > y + 40);
        assertEquals("the rocket left the counter", 4, level.hud.infoPanel.getActors().size());
    }
}
