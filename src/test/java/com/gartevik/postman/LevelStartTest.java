/*
 * Covers the way from an episode's level grid to a running level: the level box hands over to
 * LoadingScreen, which holds the LevelScreen and its HUD MenuStage, read through private fields by
 * level and hud. openLevel is the shared way the other tests open a level; it pages the LevelView
 * by tapping uiGroup's second actor once per 12 levels before tapping the box. The tests then
 * check the tutorial on level 1, the intro pan and sky texture on level 2, and the vertex layout
 * of a strip tiled upwards.
 */
package com.gartevik.postman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.gartevik.postman.actor.ArrowIndicator;
import com.gartevik.postman.actor.TutorialOverlay;
import com.gartevik.postman.actor.elements.BackgroundElement;
import com.gartevik.postman.actor.episodes.LevelView;
import com.gartevik.postman.actor.widget.TiledImage;
import com.gartevik.postman.level.LevelScreen;
import com.gartevik.postman.level.MenuStage;
import com.gartevik.postman.screen.LoadingScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A level box opens its level through the loading screen; level 1 of episode 1 shows the tutorial. */
@RunWith(RobolectricTestRunner.class)
public class LevelStartTest {
    static LevelScreen level(PostmanAvtivity a) {
        return (LevelScreen) GameRun.field(LoadingScreen.class, a.game.screen, "level");
    }

    static MenuStage hud(PostmanAvtivity a) {
        return (MenuStage) GameRun.field(LoadingScreen.class, a.game.screen, "hud");
    }

    static <T> T find(Stage stage, Class<T> type) {
        for (Actor actor : GameRun.root(stage).getActors()) {
            // Only the root's direct children are searched; the first match is returned, and null
            // when none matches.
            if (type.isInstance(actor)) return type.cast(actor);
        }
        return null;
    }

    /** From the main menu: Play, episode 1, then the level box at the index (turning the page for 12 on). */
    static LevelScreen openLevel(PostmanAvtivity a, int index) {
        LevelView view = MenuTest.openEpisode1(a);
        // Page turns number index / 12 in integer division; e.g. index 35 turns twice, index 11
        // not at all.
        for (int page = 0; page < index / 12; page++) {
            GameRun.tap(a, ((com.badlogic.gdx.scenes.scene2d.Group) GameRun.field(LevelView.class, view, "uiGroup")).getActors().get(1));
            GameRun.frames(0.3f);
        }
        GameRun.tap(a, MenuTest.box(view, index).box);
        GameRun.frames(0.5f);
        return level(a);
    }

    @Test
    public void levelBoxOpensLevelThroughLoadingScreenWithTutorial() {
        PostmanAvtivity a = GameRun.start();
        LevelView view = MenuTest.openEpisode1(a);
        GameRun.tap(a, MenuTest.box(view, 0).box);
        // Right after the tap the LoadingScreen is the screen and takes input; half a second later
        // the level and its HUD point at each other.
        assertTrue(a.game.screen instanceof LoadingScreen);
        assertSame(a.game.screen, StartTest.inputProcessor());
        GameRun.frames(0.5f);

        LevelScreen level = level(a);
        MenuStage hud = hud(a);
        assertSame(level, hud.screen);
        assertSame(hud, level.hud);
        assertEquals(1, a.game.gameData.episodeId);
        assertEquals(1, a.game.gameData.currentLevel.levelNum);
        assertTrue(level.findElement("chimney") != null);
        // Once the level is up, the splash screen's stage is released.
        assertNull(a.game.splashScreen.stage);

        TutorialOverlay tutorial = find(hud, TutorialOverlay.class);
        assertTrue(tutorial.shown);
        ArrowIndicator arrow = find(level, ArrowIndicator.class);
        assertFalse((Boolean) GameRun.field(ArrowIndicator.class, arrow, "hidden"));
        // The arrow sits 13 units left of the configured sling start x.
        assertEquals(a.game.gameData.currentLevel.levelConfig.shipStartX - 13, arrow.x, 0.01);

        // A tap closes the tutorial and the view pans from the chimney to the parcel.
        GameRun.touch(a, MotionEvent.ACTION_DOWN, 400, 240);
        GameRun.touch(a, MotionEvent.ACTION_UP, 400, 240);
        GameRun.frames(7);
        assertFalse(tutorial.shown);
        assertNull(tutorial.parent);
        float[] parcel = GameRun.toScreen(level, level.projectile.x, level.projectile.y);
        // After the tutorial closes and the pan ends, the parcel's pixel x lies inside the
        // 800-pixel view.
        assertTrue(parcel[0] > 0 && parcel[0] < 800);
    }

    @Test
    public void laterLevelOpensWithIntroInsteadOfTutorial() {
        // Seeding episode 1's unlock at 1 opens box 1, level 2, before the game starts.
        LevelProgressTest.save("espisodeLevelLock", "1,1;2,0");
        PostmanAvtivity a = GameRun.start();
        LevelScreen level = openLevel(a, 1);
        assertEquals(2, a.game.gameData.currentLevel.levelNum);
        assertNull(find(hud(a), TutorialOverlay.class));
        // The sky is drawn from its own texture under backgrounds/, the picture itself.
        Group sky = (Group) ((Group) GameRun.field(LevelScreen.class, level, "backgroundLayers")).getActors().get(0);
        Texture skyTexture = ((BackgroundElement) sky.getActors().get(0)).mainPicture.region.getTexture();
        assertSame(a.game.gameData.assets.backgrounds.get("sky"), skyTexture);
        assertEquals(64, skyTexture.getWidth());
        float start = level.getCamera().position.x;
        GameRun.frames(7);
        // In 7 s the intro pan moves the camera more than 600 units to the left.
        assertTrue(level.getCamera().position.x < start - 600);
        // After the intro pan the focus actor is gone and the camera follows the parcel, before any touch.
        assertNull(GameRun.field(LevelScreen.class, level, "cameraFocus"));
        assertTrue((Boolean) GameRun.field(LevelScreen.class, level, "cameraFollowing"));
    }

    @Test
    public void aStripTiledUpwardsShowsItsTextureTheRightWayUp() {
        PostmanAvtivity a = GameRun.start();
        TextureRegion region = a.game.gameData.assets.getRegion("fenceM");
        TiledImage strip = new TiledImage("middle", region);
        // Integer math gives one and a half tiles, a full tile and a half tile above it.
        strip.setTiledHeight(region.getRegionHeight() * 3 / 2);
        // Per quad: bottom-left, top-left, top-right, bottom-right, with v at 4, 9, 14, 19.
        float[] v = (float[]) GameRun.field(TiledImage.class, strip, "vertices");
        // Each quad takes 20 floats, so the second quad's bottom-left and top-left v sit at 24 and
        // 29.
        assertEquals(region.getV2(), v[4], 0);
        assertEquals(region.getV(), v[9], 0);
        // The half tile on top shows the texture's lower half, going on from the tile under it.
        assertEquals(region.getV2(), v[24], 0);
        // The half tile runs from V2 up to the midpoint; e.g. V 0.2 and V2 0.6 give 0.4 at its
        // top.
        assertEquals((region.getV() + region.getV2()) / 2, v[29], 1e-6);
    }
}
