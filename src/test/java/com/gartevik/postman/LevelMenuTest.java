/*
 * Walks one level through its in-game menu in a fixed order, each step starting from the state the
 * previous one left: a shot in flight, pause and resume, restart, a pause from the Android
 * lifecycle, then both ways out of the to-menu dialog. open taps the first actor of the HUD's root
 * as the menu button, waits half a second, and returns the LevelMenu found among the HUD's actors.
 * button reads one of the menu's private button fields by name. The run ends on the main menu and
 * reopens level 1 to check that the sound objects survive a second level load.
 */
package com.gartevik.postman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.gartevik.postman.actor.LevelMenu;
import com.gartevik.postman.level.DialogStage;
import com.gartevik.postman.level.LevelScreen;
import com.gartevik.postman.level.MainMenuStage;
import com.gartevik.postman.level.MenuStage;
import com.gartevik.postman.screen.LoadingScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The level menu pauses, resumes, restarts, and goes back to the main menu through the dialog. */
@RunWith(RobolectricTestRunner.class)
public class LevelMenuTest {
    static LevelMenu open(PostmanAvtivity a) {
        MenuStage hud = LevelStartTest.hud(a);
        // The HUD root's first actor is tapped as the menu button.
        GameRun.tap(a, GameRun.root(hud).getActors().get(0));
        GameRun.frames(0.5f);
        return LevelStartTest.find(hud, LevelMenu.class);
    }

    static Actor button(LevelMenu menu, String name) {
        return (Actor) GameRun.field(LevelMenu.class, menu, name);
    }

    @Test
    public void pauseResumeRestartAndBackToTheMainMenu() {
        PostmanAvtivity a = GameRun.start();
        LevelScreen level = LevelStartTest.openLevel(a, 0);
        float startX = level.projectile.x, startY = level.projectile.y;
        LevelCompleteTest.shoot(a, level, 225, 60);
        GameRun.frames(0.5f);
        assertTrue(level.projectile.spinning);

        // The menu button pauses the flight; the pause button closes the menu and the flight goes on.
        LevelMenu menu = open(a);
        assertTrue(level.paused);
        assertTrue(menu.touchable);
        // With a rocket held, a tap on the menu's backdrop spends none and the level stays paused.
        level.boostCount++;
        level.hud.infoPanel.addRocket(1);
        GameRun.touch(a, MotionEvent.ACTION_DOWN, 600, 240);
        GameRun.touch(a, MotionEvent.ACTION_UP, 600, 240);
        assertEquals(1, level.boostCount);
        assertTrue(level.paused);
        // The parcel's x is unchanged after a second of frames, so the flight stays frozen while
        // the menu is up.
        float x = level.projectile.x;
        GameRun.frames(1);
        assertEquals(x, level.projectile.x, 0);
        GameRun.tap(a, button(menu, "pauseButton"));
        assertFalse(level.paused);
        assertFalse(menu.touchable);
        GameRun.frames(0.5f);
        // With a delta of 1, the parcel has to have moved more than one unit in half a second once
        // the menu closes.
        assertNotEquals(x, level.projectile.x, 1);

        // Restart puts the parcel back in the sling.
        menu = open(a);
        GameRun.tap(a, button(menu, "restartButton"));
        assertFalse(level.paused);
        assertFalse(level.projectile.spinning);
        // Restart puts the parcel back at the start point recorded before the shot, within 0.01.
        assertEquals(startX, level.projectile.x, 0.01);
        assertEquals(startY, level.projectile.y, 0.01);

        // Leaving the app pauses the level; back in it, the level menu is up and its play button goes on.
        GameRun.lifecycle(a, "onPause");
        assertTrue(level.paused);
        // After onResume the level is still paused and the menu is touchable, so play goes on only
        // through the menu's button.
        GameRun.lifecycle(a, "onResume");
        GameRun.frames(0.5f);
        assertTrue(level.paused);
        assertTrue(menu.touchable);
        GameRun.tap(a, button(menu, "pauseButton"));
        assertFalse(level.paused);

        // To menu asks first: the close button stays in the level, confirming goes to the main menu.
        menu = open(a);
        GameRun.tap(a, button(menu, "toMenuButton"));
        DialogStage dialog = a.game.dialog.stage;
        assertSame(dialog, StartTest.inputProcessor());
        // Button index 1 of the dialog panel is the close button; afterwards the LoadingScreen
        // holding the level is still the screen and takes input again.
        GameRun.tap(a, LevelCompleteTest.buttons(dialog.panel).get(1));
        assertNull(a.game.dialog);
        assertTrue(a.game.screen instanceof LoadingScreen);
        assertSame(a.game.screen, StartTest.inputProcessor());

        // The menu from the last open is still in the HUD, so its toMenuButton can open a fresh
        // dialog.
        GameRun.tap(a, button(menu, "toMenuButton"));
        GameRun.tap(a, a.game.dialog.stage.confirmButton);
        GameRun.frames(0.2f);
        assertNull(a.game.dialog);
        // Confirming leads, within 0.2 s, to the splash screen showing the main menu in state 0
        // with input.
        assertSame(a.game.splashScreen, a.game.screen);
        MainMenuStage main = MenuTest.menu(a);
        assertSame(main, StartTest.inputProcessor());
        assertEquals(0, main.state);
        // The birds Sound instance is kept so that its identity can be checked after the level is
        // reopened.
        Sound birds = a.game.gameData.sounds.sounds.get("birds");

        // The level's assets are loaded now, so it opens again through the splash screen's callback.
        GameRun.click(a, MenuTest.box(MenuTest.openEpisode1(a), 0).box);
        // Right after the click the screen is still the splash screen; half a second later the
        // level exists.
        assertSame(a.game.splashScreen, a.game.screen);
        GameRun.frames(0.5f);
        level = LevelStartTest.level(a);
        assertEquals(1, a.game.gameData.currentLevel.levelNum);
        assertTrue(level.findElement("chimney") != null);
        // The second level load keeps the sounds that the first level's end made anew.
        assertSame(birds, a.game.gameData.sounds.sounds.get("birds"));
    }
}
