/*
 * Plays levels to their end with real touches, then checks the win dialog, how the game moves to
 * the next level or episode, and what lands in the POSTMAN preferences. shoot maps the parcel and
 * a release point derived from the level's configured sling start into view pixels and drags
 * between them; win pairs it with enough frames for the dialog to come up. Tests seed saved
 * progress with LevelProgressTest.save before GameRun.start, so the activity reads it when it is
 * built, and they check results by decoding the stored strings. Helpers from LevelStartTest,
 * MenuTest, RatePopupTest and StartTest find the dialogs, the menus and the current input
 * processor.
 */
package com.gartevik.postman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.gartevik.postman.actor.WinDialog;
import com.gartevik.postman.actor.widget.PressButton;
import com.gartevik.postman.level.DialogStage;
import com.gartevik.postman.level.LevelScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The chimney wins the level, the win dialog opens the next one, progress is saved; episode unlock by score. */
@RunWith(RobolectricTestRunner.class)
public class LevelCompleteTest {
    /** Pulls the parcel from the sling's rest point towards the angle (degrees) by the distance, and lets go. */
    static void shoot(PostmanAvtivity a, LevelScreen level, double degrees, float distance) {
        float[] box = GameRun.toScreen(level, level.projectile.x, level.projectile.y);
        // A negative pixel x means the view shows ground to the right of the parcel; a 700-pixel
        // drag to the right and 3 s of frames bring it into view, and then its pixel is mapped
        // again.
        if (box[0] < 0) {
            // The parcel is left of the view: drag the view to the right until it shows.
            GameRun.touch(a, MotionEvent.ACTION_DOWN, 50, 300);
            GameRun.touch(a, MotionEvent.ACTION_MOVE, 750, 300);
            GameRun.touch(a, MotionEvent.ACTION_UP, 750, 300);
            GameRun.frames(3);
            box = GameRun.toScreen(level, level.projectile.x, level.projectile.y);
        }
        // The view is taken as 800 by 480 pixels here.
        assertTrue("parcel in view", box[0] > 0 && box[0] < 800 && box[1] > 0 && box[1] < 480);
        // The release point is measured from shipStartX/Y, not from the parcel's current place;
        // e.g. 223 degrees and 58 units put it about 42.4 left of and 39.6 below the start point.
        float x = a.game.gameData.currentLevel.levelConfig.shipStartX + distance * (float) Math.cos(Math.toRadians(degrees));
        float y = a.game.gameData.currentLevel.levelConfig.shipStartY + distance * (float) Math.sin(Math.toRadians(degrees));
        float[] to = GameRun.toScreen(level, x, y);
        // The drag starts on the parcel's own pixel, which the sling needs for a launch, as
        // FlightRulesTest checks.
        GameRun.touch(a, MotionEvent.ACTION_DOWN, box[0], box[1]);
        GameRun.touch(a, MotionEvent.ACTION_MOVE, to[0], to[1]);
        GameRun.touch(a, MotionEvent.ACTION_UP, to[0], to[1]);
    }

    static WinDialog winDialog(PostmanAvtivity a) {
        return LevelStartTest.find(LevelStartTest.hud(a), WinDialog.class);
    }

    /** The dialog's restart and next-level buttons, in that order. */
    static List<PressButton> buttons(Group group) {
        List<PressButton> buttons = new ArrayList<>();
        // Non-button children are skipped, so the list indices count buttons only.
        for (Actor actor : group.getActors()) {
            if (actor instanceof PressButton) buttons.add((PressButton) actor);
        }
        return buttons;
    }

    static int stars(WinDialog dialog) {
        // Stars are counted as the actors held in the dialog's private starsGroup.
        return ((Group) GameRun.field(WinDialog.class, dialog, "starsGroup")).getActors().size();
    }

    /** Stops the activity's frames and starts a new one, as when the app is opened again. */
    static PostmanAvtivity restart(PostmanAvtivity old) {
        // Pausing the old activity stops its frames, so only the new one runs after start; both
        // read and write the same preferences.
        GameRun.lifecycle(old, "onPause");
        return GameRun.start();
    }

    /** Shoots the parcel into the chimney at x 1350 (with the star of level 1-2 on the way) and lets the dialog come up. */
    static void win(PostmanAvtivity a, LevelScreen level) {
        // The tests use this one shot for levels 1, 2 and 36 of episode 1.
        shoot(a, level, 223, 58);
        // Seven seconds cover the flight, the landing in the chimney and the dialog's appearance.
        GameRun.frames(7);
    }

    @Test
    public void chimneyShowsWinDialogWithStarsAndNextLevelAndSavesProgress() {
        PostmanAvtivity a = GameRun.start();
        LevelScreen level = LevelStartTest.openLevel(a, 0);
        WinDialog dialog = winDialog(a);
        // The win dialog is already in the HUD before the shot, but untouchable; after the win it
        // is touchable and fully opaque, with no star earned on level 1.
        assertFalse(dialog.touchable);
        win(a, level);
        assertTrue(dialog.touchable);
        assertEquals(1, dialog.color.a, 0);
        assertEquals(0, stars(dialog));
        // Decoded, the unlock string puts episode 1 at unlock 1 and episode 2 at 0.
        assertEquals("1,1;2,0", LevelProgressTest.read("espisodeLevelLock"));

        // The dialog's play button opens level 2; its star lands in the dialog and in the saved grades.
        GameRun.tap(a, buttons(dialog).get(1));
        // The tap switches levelNum to 2 and hides the dialog before any further frames.
        assertEquals(2, a.game.gameData.currentLevel.levelNum);
        assertFalse(dialog.touchable);
        assertNotNull(level.findElement("movingStar"));
        // The wait lets the intro pan end, since shoot needs the parcel in view.
        GameRun.frames(7);
        win(a, level);
        assertTrue(dialog.touchable);
        // A shot count of 1 shows that the single shot won this level too.
        assertEquals(1, level.shotCount);
        assertEquals(1, stars(dialog));
        // Level 1 keeps grade 0 and level 2 now holds grade 1.
        assertTrue(LevelProgressTest.read("levelGrade1").startsWith("0,1,0,"));

        // Replay restarts the round with the dialog hidden.
        GameRun.tap(a, buttons(dialog).get(0));
        assertFalse(dialog.touchable);
        assertEquals(0, level.shotCount);
        assertEquals(2, a.game.gameData.currentLevel.levelNum);

        // Opened again, the game shows levels 1 to 3 open, level 2 with its star, level 4 locked.
        a = restart(a);
        // After the restart, episode 1's unlock is 2, read back from the preferences.
        assertEquals(Integer.valueOf(2), a.game.gameData.progress.levelUnlocks.get(1));
        com.gartevik.postman.actor.episodes.LevelView view = MenuTest.openEpisode1(a);
        // A box with a click listener is open; box 3, level 4, has none, and each box's actor
        // count minus 2 gives its stars: one on level 2, none on level 1.
        assertNotNull(MenuTest.box(view, 2).box.clickListener);
        assertNull(MenuTest.box(view, 3).box.clickListener);
        assertEquals(1, MenuTest.box(view, 1).getActors().size() - 2);
        assertEquals(0, MenuTest.box(view, 0).getActors().size() - 2);
    }

    /** Seeds the last level of episode 1 open, with the given grade in each of its 36 levels, and wins it. */
    private static PostmanAvtivity winLastLevelOfEpisode1(int gradeEach) {
        // Both keys are written before start, so LevelProgress reads them when the activity is
        // built; nCopies gives 36 equal grades, one per level.
        LevelProgressTest.save("espisodeLevelLock", "1,35;2,0");
        LevelProgressTest.save("levelGrade1", String.join(",", java.util.Collections.nCopies(36, "" + gradeEach)));
        PostmanAvtivity a = GameRun.start();
        // So far in, the menu offers the rate popup first; the player closes it.
        GameRun.tap(a, RatePopupTest.popup(a).closeButton);
        LevelScreen level = LevelStartTest.openLevel(a, 35);
        assertEquals(36, a.game.gameData.currentLevel.levelNum);
        GameRun.frames(7);
        win(a, level);
        // The next-level button on the episode's last level is what triggers the end-of-episode
        // handling that the two tests below check.
        GameRun.tap(a, buttons(winDialog(a)).get(1));
        return a;
    }

    @Test
    public void episodeEndWithoutEnoughStarsShowsTheDialogAndStays() {
        // With every grade at 0 the game stays in episode 1, level 36; the dialog stage takes
        // input at once, but its panel only becomes touchable after a second of frames.
        PostmanAvtivity a = winLastLevelOfEpisode1(0);
        assertEquals(1, a.game.gameData.episodeId);
        assertEquals(36, a.game.gameData.currentLevel.levelNum);
        DialogStage dialog = a.game.dialog.stage;
        assertSame(dialog, StartTest.inputProcessor());
        assertFalse(dialog.panel.touchable);
        GameRun.frames(1);
        assertTrue(dialog.panel.touchable);
        // The close button dismisses it and the level takes the touches again.
        GameRun.tap(a, buttons(dialog.panel).get(1));
        // Closing the dialog clears it and hands input back to the current screen.
        assertNull(a.game.dialog);
        assertSame(a.game.screen, StartTest.inputProcessor());
        assertEquals(36, a.game.gameData.currentLevel.levelNum);
    }

    @Test
    public void episodeEndWithEnoughStarsOpensTheNextEpisode() {
        // With grade 5 in all 36 levels, 180 in total, the game moves to episode 2, level 1, and
        // saves episodeId 2.
        PostmanAvtivity a = winLastLevelOfEpisode1(5);
        assertNull(a.game.dialog);
        assertEquals(2, a.game.gameData.episodeId);
        assertEquals(1, a.game.gameData.currentLevel.levelNum);
        assertEquals(2, LevelProgressTest.prefs().getInt("episodeId", 0));
    }

    @Test
    public void lastLevelOfTheLastEpisodeShowsTheDialogAtOnce() {
        // Episode 1 is fully open and episode 2 is open up to index 11, its twelfth and last
        // level, since levelGrade2 holds 12 entries.
        LevelProgressTest.save("espisodeLevelLock", "1,35;2,11");
        LevelProgressTest.save("levelGrade1", String.join(",", java.util.Collections.nCopies(36, "5")));
        PostmanAvtivity a = GameRun.start();
        GameRun.tap(a, RatePopupTest.popup(a).closeButton);
        com.gartevik.postman.level.MainMenuStage menu = MenuTest.menu(a);
        // Taps the actor at index 2 of the main menu's button group; the swipe and tap below then
        // pick episode 2 from the carousel, confirmed by episodeId.
        GameRun.tap(a, menu.buttonGroup.getActors().get(2));
        GameRun.frames(0.3f);
        // Swipe the carousel to episode 2, then open it.
        GameRun.touch(a, MotionEvent.ACTION_DOWN, 500, 300);
        GameRun.touch(a, MotionEvent.ACTION_MOVE, 200, 300);
        GameRun.touch(a, MotionEvent.ACTION_UP, 200, 300);
        GameRun.frames(0.3f);
        GameRun.tap(a, MenuTest.carousel(menu).items.get(1));
        GameRun.frames(0.3f);
        assertEquals(2, a.game.gameData.episodeId);
        // Box index 11 opens level 12, checked after 7 s of loading and intro.
        GameRun.tap(a, MenuTest.box(menu.levelPanel, 11).box);
        GameRun.frames(7);
        LevelScreen level = LevelStartTest.level(a);
        assertEquals(12, a.game.gameData.currentLevel.levelNum);
        // This chimney stands at x 1250.
        shoot(a, level, 220, 54);
        GameRun.frames(7);
        GameRun.tap(a, buttons(winDialog(a)).get(1));
        // After the next-level tap on this final level, the dialog panel is touchable and takes
        // input while the level number stays 12.
        assertTrue(a.game.dialog.stage.panel.touchable);
        assertSame(a.game.dialog.stage, StartTest.inputProcessor());
        assertEquals(12, a.game.gameData.currentLevel.levelNum);
    }
}
