/*
 * Drives the main menu through taps and touches on a started activity, then checks where actors
 * end up on the 800 by 480 screen. Static helpers find the menu stage and the carousel among the
 * root's children, and open episode 1 by tapping Play and then the first house; RatePopupTest and
 * SoundTest reuse menu(). The menu's state goes from 0 to 1 to 2 as Play and then an episode are
 * tapped, and back to 0 from the level grid. Each tap is followed by 0.3 s of frames so the slide
 * actions finish before positions are read.
 */
package com.gartevik.postman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.gartevik.postman.actor.episodes.EpisodeCarousel;
import com.gartevik.postman.actor.episodes.LevelBox;
import com.gartevik.postman.actor.episodes.LevelView;
import com.gartevik.postman.data.episode.EpisodeData;
import com.gartevik.postman.data.vo.EpisodeVO;
import com.gartevik.postman.level.MainMenuStage;
import com.gartevik.postman.manager.LevelProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.util.List;

/** Play, the episode carousel, an episode's level grid, paging and back to the menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Once the game has started, the splash screen's stage is the main menu; the cast fails if
     * another stage is there.
     */
    static MainMenuStage menu(PostmanAvtivity a) {
        return (MainMenuStage) a.game.splashScreen.stage;
    }

    /**
     * Searches the root's children by type rather than by index, so the carousel is found wherever
     * it sits; without one it throws an AssertionError.
     */
    static EpisodeCarousel carousel(MainMenuStage menu) {
        for (Actor actor : GameRun.root(menu).getActors()) {
            if (actor instanceof EpisodeCarousel) return (EpisodeCarousel) actor;
        }
        throw new AssertionError("no carousel");
    }

    /** Taps Play and then the first episode's house. */
    static LevelView openEpisode1(PostmanAvtivity a) {
        MainMenuStage menu = menu(a);
        // Index 2 of buttonGroup is Play, the same child the tests tap.
        GameRun.tap(a, menu.buttonGroup.getActors().get(2));
        GameRun.frames(0.3f);
        GameRun.tap(a, carousel(menu).items.get(0));
        GameRun.frames(0.3f);
        return menu.levelPanel;
    }

    /**
     * The children of levelGroup are LevelBoxes in level order, so index 12 is the first box of
     * the second page of 12.
     */
    static LevelBox box(LevelView view, int index) {
        return (LevelBox) view.levelGroup.getActors().get(index);
    }

    /**
     * Starts from the actor's centre and adds the x and y of the actor and every ancestor,
     * ignoring scale and rotation, to get stage coordinates for toScreen. The result is true only
     * strictly inside 800 by 480. Example: a 100-wide box at x 50 in a group at x 700 has its
     * centre at 800, which counts as off screen.
     */
    static boolean onScreen(MainMenuStage menu, Actor actor) {
        float x = actor.width / 2, y = actor.height / 2;
        for (Actor a = actor; a != null; a = a.parent) {
            x += a.x;
            y += a.y;
        }
        float[] at = GameRun.toScreen(menu, x, y);
        return at[0] > 0 && at[0] < 800 && at[1] > 0 && at[1] < 480;
    }

    @Test
    public void playEpisodesLevelGridPagingAndBack() {
        PostmanAvtivity a = GameRun.start();
        MainMenuStage menu = menu(a);
        Actor play = menu.buttonGroup.getActors().get(2);
        GameRun.tap(a, play);
        GameRun.frames(0.3f);
        // State 1 shows the carousel with the first house in view, while Play has slid off.
        assertEquals(1, menu.state);
        EpisodeCarousel carousel = carousel(menu);
        assertTrue(onScreen(menu, carousel.items.get(0)));
        assertTrue(!onScreen(menu, play));
        // Episode 2 needs 120 stars in episode 1: dimmed, and a tap on it does nothing.
        assertNull(carousel.items.get(1).clickListener);
        assertEquals(0.5f, carousel.items.get(1).color.a, 0);

        GameRun.tap(a, carousel.items.get(0));
        GameRun.frames(0.3f);
        assertEquals(2, menu.state);
        LevelView view = menu.levelPanel;
        assertTrue(view.touchable);
        // At a fresh start all 36 boxes exist, but only box 0 has a click listener; the first page
        // shows boxes 0 to 11.
        assertEquals(36, view.levelGroup.getActors().size());
        assertNotNull(box(view, 0).box.clickListener);
        assertNull(box(view, 1).box.clickListener);
        assertTrue(onScreen(menu, box(view, 0)));
        assertTrue(!onScreen(menu, box(view, 12)));

        // The right arrow pages to the second 12 levels, a swipe to the right pages back.
        Group ui = (Group) GameRun.field(LevelView.class, view, "uiGroup");
        // Child 1 of uiGroup is the right arrow and child 0 the left arrow.
        GameRun.tap(a, ui.getActors().get(1));
        GameRun.frames(0.3f);
        assertTrue(onScreen(menu, box(view, 12)));
        assertTrue(!onScreen(menu, box(view, 0)));
        // A 300-pixel drag to the right at a constant height counts as a swipe back to the first
        // page.
        GameRun.touch(a, MotionEvent.ACTION_DOWN, 200, 300);
        GameRun.touch(a, MotionEvent.ACTION_MOVE, 500, 300);
        GameRun.touch(a, MotionEvent.ACTION_UP, 500, 300);
        GameRun.frames(0.3f);
        assertTrue(onScreen(menu, box(view, 0)));
        assertTrue(view.touchable);

        // The left arrow on the first page goes back to the main menu.
        GameRun.tap(a, ui.getActors().get(0));
        GameRun.frames(0.3f);
        assertEquals(0, menu.state);
        assertTrue(onScreen(menu, play));
        assertTrue(!onScreen(menu, box(view, 0)));
    }

    @Test
    public void anEpisodeOfThirteenLevelsPagesToItsLastLevel() {
        PostmanAvtivity a = GameRun.start();
        List<?> levels = a.game.gameData.episodes.get(0).levels;
        // Removing every level from index 13 on leaves 13, so the second page holds box 12 alone
        // and the right arrow must still page to it.
        levels.subList(13, levels.size()).clear();
        LevelView view = openEpisode1(a);
        GameRun.tap(a, ((Group) GameRun.field(LevelView.class, view, "uiGroup")).getActors().get(1));
        GameRun.frames(0.3f);
        assertTrue(onScreen(menu(a), box(view, 12)));
    }

    /** A long swipe on the carousel's own touch methods, then a second of its actions. */
    static void swipe(EpisodeCarousel carousel, float dx) {
        // The carousel's own touch methods are called directly, so the stage's hit test is
        // bypassed; act(1) runs a full second of actions so the snap that follows completes.
        carousel.touchDown(400, 100, 0);
        carousel.touchUp(400 + dx, 100, 0);
        carousel.act(1);
    }

    @Test
    public void fourEpisodesSitInOrderWithTheirOwnLocksAndSwipeFromTheFirst() throws Exception {
        PostmanAvtivity a = GameRun.start();
        EpisodeData data = a.game.gameData;
        // Episodes 3 and 4 reuse episode 2's level list, so they get the same number of levels.
        for (int id = 3; id <= 4; id++) {
            EpisodeVO episode = new EpisodeVO();
            episode.episode_id = id;
            episode.levels = data.episodes.get(1).levels;
            data.episodes.add(episode);
        }
        // The progress is rebuilt after the episodes are added so that it covers all four.
        data.progress = new LevelProgress(a, data);
        // The art of episodes 3 and 4: house1 and ep1lbl again, under the names the carousel asks for.
        TextureAtlas atlas = data.assets.mainAtlas;
        // The (Texture, String) constructor of AtlasRegion is not public, so reflection opens it;
        // each new region spans the full size of house1 or ep1lbl from the corner of their
        // texture.
        Constructor<AtlasRegion> make = AtlasRegion.class.getDeclaredConstructor(Texture.class, String.class);
        make.setAccessible(true);
        for (String name : new String[]{"house3", "house4", "ep4lbl"}) {
            AtlasRegion like = atlas.findRegion(name.startsWith("house") ? "house1" : "ep1lbl");
            AtlasRegion region = make.newInstance(like.getTexture(), name);
            region.setRegion(0, 0, like.getRegionWidth(), like.getRegionHeight());
            atlas.getRegions().add(region);
        }
        // A new carousel is built after the atlas and data changes so it lays out all four
        // episodes.
        EpisodeCarousel carousel = new EpisodeCarousel(menu(a));
        List<Actor> boxes = carousel.track.getActors();
        // The boxes are laid out left to right, and the third starts past the carousel's width,
        // off screen at first.
        for (int i = 1; i < 4; i++) assertTrue(boxes.get(i).x > boxes.get(i - 1).x);
        assertTrue(boxes.get(2).x > carousel.width);
        // Episode 2 needs 120 stars of episode 1; episodes 3 and 4 need none of the one before.
        assertNull(carousel.items.get(1).clickListener);
        assertNotNull(carousel.items.get(2).clickListener);
        assertNotNull(carousel.items.get(3).clickListener);

        // Shown again after two swipes, the carousel swipes from the first episode to the second.
        swipe(carousel, -300);
        swipe(carousel, -300);
        carousel.repositionItems();
        swipe(carousel, -300);
        assertEquals((carousel.width - boxes.get(1).width) / 2, boxes.get(1).x, 0.5f);
        assertTrue(boxes.get(3).x > boxes.get(2).x);
    }
}
