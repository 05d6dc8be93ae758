/*
 * Builds and runs one level once its assets are in. While the level is null, each frame advances
 * the level's asset loading and draws the loading stage. The first frame on which that loading
 * returns false builds the level and hud, wires each to the other, turns input over to this screen
 * and starts the level. From then on the level is drawn first with the hud over it, and touches go
 * to the hud before the level.
 */
package com.gartevik.postman.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actors.Label;
import com.gartevik.postman.PostmanGame;
import com.gartevik.postman.data.episode.EpisodeData;
import com.gartevik.postman.level.LevelScreen;
import com.gartevik.postman.level.MenuStage;
import com.gartevik.postman.manager.FontManager;

/**
 * Shows a loading label while the selected level's assets load, then runs the level: LevelScreen
 * with its MenuStage hud drawn over it. Each touch goes to the hud first; one it does not take goes
 * on to the level.
 */
public final class LoadingScreen extends InputAdapter implements Screen {
    private final PostmanGame game;
    private final Stage stage;
    private LevelScreen level;
    private MenuStage hud;

    public LoadingScreen(PostmanGame game) {
        this.game = game;
        stage = new Stage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        Label label = new Label("loading", FontManager.getInstance().getFont("showcard"), "Loading...");
        label.x = (stage.width() - label.width) / 2;
        label.y = (stage.height() - label.height) / 2;
        stage.addActor(label);
    }

    @Override
    public final void show(boolean resumed) {
        // The touch methods below reach level and hud without null checks, so this screen only
        // takes input once the level exists.
        Gdx.input.setInputProcessor(level != null ? this : stage);
        if (!resumed) return;
        // Back in the app: a level goes on from its menu's play button.
        if (level != null) hud.showLetters();
        game.gameData.music.resumeMusic();
    }

    @Override
    public final void render(float delta) {
        EpisodeData data = game.gameData;
        if (level == null && !data.assets.updateLevelAssets(data.currentLevel, data)) {
            data.assets.bindEpisodeAtlases(data);
            level = new LevelScreen(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), game);
            hud = new MenuStage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), game);
            // Both links are set before buildUi and onLevelStart run, so each side can reach the
            // other from the start.
            hud.screen = level;
            hud.buildUi();
            level.hud = hud;
            Gdx.input.setInputProcessor(this);
            level.onLevelStart();
        }
        if (level == null) {
            stage.act(delta);
            stage.draw();
            return;
        }
        level.act(delta);
        level.draw();
        hud.act(delta);
        hud.draw();
    }

    @Override
    public final void pause() {
        if (level != null) level.pauseGame();
    }

    @Override
    public final void dispose() {
        stage.dispose();
        // level and hud are built together in render, so one null check covers both.
        if (level != null) {
            level.dispose();
            hud.dispose();
        }
    }

    @Override
    public final boolean touchDown(int x, int y, int pointer, int button) {
        // Short-circuit: the level sees a touch only when the hud returns false for it.
        return hud.touchDown(x, y, pointer, button) || level.touchDown(x, y, pointer, button);
    }

    @Override
    public final boolean touchUp(int x, int y, int pointer, int button) {
        return hud.touchUp(x, y, pointer, button) || level.touchUp(x, y, pointer, button);
    }

    @Override
    public final boolean touchDragged(int x, int y, int pointer) {
        return hud.touchDragged(x, y, pointer) || level.touchDragged(x, y, pointer);
    }
}
