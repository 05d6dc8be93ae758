/*
 * Drives the activity lifecycle in two steps to check the order of screens. After create() alone,
 * the splash screen is current and holds only its loading stage. After the rest of the lifecycle
 * and a run of frames, it holds the main menu, which takes input.
 */
package com.gartevik.postman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actors.Label;
import com.gartevik.postman.actor.widget.PressButton;
import com.gartevik.postman.level.MainMenuStage;
import com.gartevik.postman.screen.GameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The splash screen comes first, then the main menu with its Play button. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Reads the processor that Gdx.input last received through setInputProcessor, so the test can
     * see which stage takes touches.
     */
    static Object inputProcessor() {
        return GameRun.field(Gdx.input.getClass(), Gdx.input, "processor");
    }

    @Test
    public void splashThenMainMenuWithPlayButton() {
        ActivityController<PostmanAvtivity> controller = Robolectric.buildActivity(PostmanAvtivity.class).create();
        PostmanAvtivity a = controller.get();
        GameScreen splash = a.game.splashScreen;
        assertSame(splash, a.game.screen);
        // No frame has run yet, so the menu stage is not built; only the private loading stage
        // exists, with a Label as its first actor.
        assertNull(splash.stage);
        Stage loading = (Stage) GameRun.field(GameScreen.class, splash, "splash");
        assertTrue(GameRun.root(loading).getActors().get(0) instanceof Label);

        controller.start().postCreate(null).resume().visible();
        GameRun.frames(1);
        assertSame(splash, a.game.screen);
        MainMenuStage menu = (MainMenuStage) splash.stage;
        assertNotNull(menu);
        assertSame(menu, inputProcessor());
        assertEquals(0, menu.state);

        // Index 2 is taken as the Play button; a change in the button order breaks this cast or
        // the checks after it.
        PressButton play = (PressButton) menu.buttonGroup.getActors().get(2);
        assertNotNull(play.clickListener);
        // Converts the button's centre from stage to screen coordinates and expects it strictly
        // inside an 800 by 480 screen, so a tap there could reach it.
        float[] at = GameRun.toScreen(menu, play.x + play.width / 2, play.y + play.height / 2);
        assertTrue(at[0] > 0 && at[0] < 800 && at[1] > 0 && at[1] < 480);
    }
}
