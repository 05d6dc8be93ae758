/*
 * Robolectric tests that open a level, fetch one of its elements by name and set the parcel's
 * position, tilt and angle beside it. The level's frames then run, and each test checks how the
 * element changed the parcel's movement or state, or the level's counters. Shared fields hold the
 * running activity, the open level and its parcel, set anew by open in each test. The animation,
 * decor and built-element tests check pieces outside of flight.
 */
package com.gartevik.postman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.gartevik.postman.actor.BulletActor;
import com.gartevik.postman.actor.FrameAnimation;
import com.gartevik.postman.actor.ParcelBox;
import com.gartevik.postman.actor.elements.BaseElement;
import com.gartevik.postman.actor.elements.DecorElement;
import com.gartevik.postman.actor.elements.SpawnerElement;
import com.gartevik.postman.data.vo.DecorVO;
import com.gartevik.postman.data.vo.ElementVO;
import com.gartevik.postman.effects.PooledEffectActor;
import com.gartevik.postman.level.LevelScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The parcel meeting each kind of level element. The box is shot from the sling, then put where the element
 * is with the given speed; the level's own frames do the rest.
 */
@RunWith(RobolectricTestRunner.class)
public class ElementsTest {
    private PostmanAvtivity a;
    private LevelScreen level;
    private ParcelBox box;

    /**
     * Sets the shared fields first, so flyAt and the assertions work on this level's parcel.
     */
    private BaseElement open(int episode, int n, String element) {
        a = GameRun.start();
        level = FlightRulesTest.open(a, episode, n);
        box = level.projectile;
        return level.findElement(element);
    }

    private void flyAt(float x, float y, float tilt, float angle) {
        // A parcel not yet in flight is launched with a 10-unit pull first, so the level treats it
        // as flying; its position and speeds are then overwritten.
        if (!box.spinning) {
            FlightRulesTest.pull(a, level, box.x, box.y, box.x - 10, box.y - 10);
        }
        box.x = x;
        box.y = y;
        box.tilt = tilt;
        box.angle = angle;
    }

    @Test
    public void starCandyCountsOnceAndBouncerThrowsTheBoxBack() {
        BaseElement star = open(1, 2, "movingStar");
        box.x = star.x + star.width / 2;
        box.y = star.y + star.height / 2;
        GameRun.frames(0.1f);
        assertEquals(1, level.shotCount);
        // Another 0.3 seconds over the same star leaves the count at 1.
        GameRun.frames(0.3f);
        assertEquals(1, level.shotCount);

        BaseElement bouncer = level.findElement("element1");
        flyAt(bouncer.x + bouncer.width / 2, bouncer.y + bouncer.height / 2 + box.height / 2, 100, -200);
        GameRun.frames(0.05f);
        // Vertical speed reversed at 1.7 times, capped at 300; horizontal speed kept at 90%.
        assertTrue(box.angle > 290);
        // From tilt 100 and angle -200: 90 percent of 100 is 90, and 1.7 times 200 is 340, which
        // the cap brings to 300.
        assertEquals(90, box.tilt, 1);
    }

    @Test
    public void candyOfTypeTwoFillsTheSecondSlot() {
        BaseElement candy = open(1, 4, "element0");
        box.x = candy.x + candy.width / 2;
        box.y = candy.y + candy.height / 2;
        GameRun.frames(0.1f);
        assertTrue(level.secondCollision);
        assertFalse(level.thirdCollision);
    }

    @Test
    public void bobberTurnedOverCollectsTheBoxBelowItself() {
        BaseElement bobber = open(1, 6, "element1");
        // Moved to a known height and turned over before the parcel is put below it.
        bobber.y = 300;
        bobber.rotation = 180;
        flyAt(bobber.x - bobber.width / 2, bobber.y - 100, 0, 0);
        GameRun.frames(0.05f);
        // Collected: thrown up at 200.
        assertTrue(box.angle > 150);
    }

    @Test
    public void dampingZoneSlowsBoostZoneLiftsAndItsBodyBreaksTheBox() {
        BaseElement damping = open(1, 3, "element0");
        flyAt(damping.x + damping.width / 3, damping.y + damping.height / 2, 100, 0);
        GameRun.frames(0.1f);
        // Undamped the box would keep 99.5 of its horizontal speed.
        assertTrue(box.tilt < 97);

        BaseElement zone = level.findElement("element1");
        flyAt(zone.x + zone.width / 2, zone.y + zone.height + 60, 0, 0);
        GameRun.frames(0.1f);
        assertTrue(box.angle > 30);

        flyAt(zone.x + zone.width / 2, zone.y + zone.height / 2, 0, 0);
        // In the zone's body the parcel is broken: disabled and no longer spinning, and 1.6
        // seconds later it is enabled again.
        GameRun.frames(0.05f);
        assertFalse(box.enabled);
        assertFalse(box.spinning);
        GameRun.frames(1.6f);
        assertTrue(box.enabled);
    }

    @Test
    public void portalSendsTheBoxToItsExitUpsideDown() {
        BaseElement in = open(1, 4, "portalA");
        BaseElement out = level.findElement("portalB");
        flyAt(in.x, in.y + 5, 200, -100);
        GameRun.frames(0.02f);
        // Checked within 10 units of the exit's position, and angle turns from -100 to over 150.
        assertEquals(out.x + box.width / 3, box.x, 10);
        assertEquals(out.y + in.height + box.height, box.y, 10);
        assertTrue(box.angle > 150);
    }

    @Test
    public void currentZonePushesTheBoxDown() {
        BaseElement current = open(1, 7, "element0");
        flyAt(current.x + current.width / 2, current.y - 50, 0, 0);
        GameRun.frames(0.1f);
        // Gravity alone would give about -14.
        assertTrue(box.angle < -50);
    }

    @Test
    public void animationResumesAndRestartsAfterReachingItsTarget() {
        a = GameRun.start();
        FrameAnimation anim = new FrameAnimation(a.game.gameData.assets.animAtlases.get("spawner"));
        anim.resume();
        for (int i = 0; i < 5; i++) anim.act(0.05f);
        // Five steps of 0.05 seconds take the animation to frame 5.
        assertEquals(5, anim.getFrame());
        // On to the last frame, then back to frame 3.
        for (int i = 0; i < 20; i++) anim.act(0.05f);
        anim.gotoFrame(3);
        for (int i = 0; i < 20; i++) anim.act(0.05f);
        // After gotoFrame(3) it reaches frame 3 and stays there through 20 more steps; restart
        // then plays again from the start.
        assertEquals(3, anim.getFrame());
        anim.restart();
        for (int i = 0; i < 5; i++) anim.act(0.05f);
        assertEquals(5, anim.getFrame());
    }

    @Test
    public void decorWithoutImagesListShowsItsMainPicture() {
        a = GameRun.start();
        a.game.gameData.getItemCore(22).images = null;
        level = FlightRulesTest.open(a, 1, 2);
        // GameRun.field reads the decor layer from the level by name; its first actor must still
        // get a picture with the images list removed.
        DecorElement tree = (DecorElement) ((Group) GameRun.field(LevelScreen.class, level, "decorLayer")).getActors().get(0);
        assertEquals("tree", tree.getItemName());
        assertTrue(tree.width > 0);
    }

    @Test
    public void elementWithoutItemCoreAndDecorPastTheEffectBudgetAreBuilt() {
        open(1, 2, "chimney");
        ElementVO unknown = new ElementVO();
        unknown.itemId = 999;
        // An item id with no item core builds an element with no pictures rather than failing.
        assertTrue(new BaseElement(unknown, level).pictures.isEmpty());
        // With the effect budget set to zero, a decor element is still built and named.
        PooledEffectActor.maxEffects = 0;
        DecorVO lamp = new DecorVO();
        lamp.itemId = 25;
        assertEquals("lamp", new DecorElement("decor", lamp, level).getItemName());
    }

    @Test
    public void spawnerReachedThroughNextFiresAndItsVolleyKnocksTheBoxAway() {
        // Level 1-7 is won through its chimney, and the win dialog's Next opens 1-8 with its spawner.
        BaseElement chimney = open(1, 7, "chimney");
        flyAt(chimney.x + chimney.width / 2, chimney.y + chimney.height + 50, 0, -50);
        GameRun.frames(3);
        // The second button of the win dialog opens level 8.
        GameRun.tap(a, LevelCompleteTest.buttons(LevelCompleteTest.winDialog(a)).get(1));
        assertEquals(8, a.game.gameData.currentLevel.levelNum);
        SpawnerElement spawner = (SpawnerElement) level.findElement("element0");
        @SuppressWarnings("unchecked")
        List<BulletActor> bullets =
                (List<BulletActor>) GameRun.field(SpawnerElement.class, spawner, "spawnedActorList");
        // Waits up to 200 frames of 0.02 seconds for the spawner's first bullet.
        for (int i = 0; i < 200 && bullets.isEmpty(); i++) {
            GameRun.frames(0.02f);
        }
        BulletActor bullet = bullets.get(0);
        // In the bullet's way, 60 units ahead of it.
        flyAt(bullet.x + MathUtils.cosDeg(140) * 60, bullet.y + MathUtils.sinDeg(140) * 60, 0, 0);
        GameRun.frames(0.1f);
        // Knocked hard: tilt below -500 and angle above 50.
        assertTrue(box.tilt < -500);
        assertTrue(box.angle > 50);
    }

    @Test
    public void aggressorCatchesAndHoldsTheBox() {
        BaseElement aggressor = open(1, 5, "element0");
        // A plain shot passes under the catcher: time slows near its axis, and on the axis it takes the box.
        FlightRulesTest.pull(a, level, box.x, box.y, 151, 60);
        GameRun.frames(3);
        // Within 3 seconds the catcher holds the parcel, centred on it within 5 units.
        assertSame(aggressor, box.holder);
        float x = box.x, y = box.y;
        assertEquals(aggressor.x + aggressor.width / 2, x, 5);
        GameRun.frames(1);
        // Held: no sideways speed, lifted towards the catcher instead of falling.
        assertTrue(box.spinning);
        assertEquals(0, box.tilt, 0);
        assertEquals(x, box.x, 0);
        assertTrue(box.y > y + 40);
    }
}
