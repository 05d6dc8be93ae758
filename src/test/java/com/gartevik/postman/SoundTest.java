/*
 * Taps the sound ToggleButton in the main menu and in the level menu and checks progress.soundOn,
 * the sounIsOn pref and whether MusicManager's private Music is playing. A toggled button means
 * sound is off. The main-menu test restarts through LevelCompleteTest.restart to check that the
 * saved off state is read back, then turns sound on again. The level-menu test reaches its toggle
 * through the helpers of LevelStartTest, FlightRulesTest and LevelMenuTest.
 */
package com.gartevik.postman;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.gartevik.postman.actor.LevelMenu;
import com.gartevik.postman.actor.widget.ToggleButton;
import com.gartevik.postman.level.MainMenuStage;
import com.gartevik.postman.manager.MusicManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sound toggles of the main menu and the level menu flip the sound and persist sounIsOn. */
@RunWith(RobolectricTestRunner.class)
public class SoundTest {
    /**
     * Reads MusicManager's private music field and asks that Music whether it is playing.
     */
    static boolean musicPlaying(PostmanAvtivity a) {
        return ((Music) GameRun.field(MusicManager.class, a.game.gameData.music, "music")).isPlaying();
    }

    @Test
    public void mainMenuToggleFlipsAndPersistsSound() {
        PostmanAvtivity a = GameRun.start();
        // With sound on, the music plays looping on the main menu.
        assertTrue(musicPlaying(a));
        assertTrue((Boolean) GameRun.field(Music.class, GameRun.field(MusicManager.class, a.game.gameData.music, "music"), "looping"));
        MainMenuStage menu = MenuTest.menu(a);
        ToggleButton toggle = null;
        // The toggle is found by type; if there are several, the last ToggleButton wins.
        for (Actor actor : menu.buttonGroup.getActors()) {
            if (actor instanceof ToggleButton) toggle = (ToggleButton) actor;
        }
        assertFalse(toggle.toggled);
        GameRun.tap(a, toggle);
        assertTrue(toggle.toggled);
        assertFalse(a.game.gameData.progress.soundOn);
        // The default of true means this reads false only if false was written.
        assertFalse(LevelProgressTest.prefs().getBoolean("sounIsOn", true));
        assertFalse(musicPlaying(a));

        // Opened again, the game starts muted with the toggle showing it.
        a = LevelCompleteTest.restart(a);
        assertFalse(a.game.gameData.progress.soundOn);
        assertFalse(musicPlaying(a));
        menu = MenuTest.menu(a);
        for (Actor actor : menu.buttonGroup.getActors()) {
            if (actor instanceof ToggleButton) toggle = (ToggleButton) actor;
        }
        assertTrue(toggle.toggled);
        GameRun.tap(a, toggle);
        assertTrue(a.game.gameData.progress.soundOn);
        // The default of false means this reads true only if true was written.
        assertTrue(LevelProgressTest.prefs().getBoolean("sounIsOn", false));
        assertTrue(musicPlaying(a));
    }

    @Test
    public void levelMenuToggleFlipsAndPersistsSound() {
        PostmanAvtivity a = GameRun.start();
        LevelStartTest.openLevel(a, 0);
        // The level 1-1 tutorial covers the menu button: a tap puts it away first.
        FlightRulesTest.tapMiddle(a);
        LevelMenu menu = LevelMenuTest.open(a);
        ToggleButton toggle = (ToggleButton) LevelMenuTest.button(menu, "soundButton");
        GameRun.tap(a, toggle);
        assertTrue(toggle.toggled);
        assertFalse(LevelProgressTest.prefs().getBoolean("sounIsOn", true));
        assertFalse(musicPlaying(a));
    }
}
