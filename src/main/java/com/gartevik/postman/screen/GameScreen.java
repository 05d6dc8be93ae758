/*
 * Shows a centred loading label on its own stage while the shared asset manager loads, and each
 * frame hands over once update reports the loading finished. A pending callback runs once and is
 * cleared; without one, loadingListener is called on every finished frame until stage is set.
 * After that, stage is acted and drawn in place of the splash, and show gives it the input.
 */
package com.gartevik.postman.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actors.Label;
import com.gartevik.postman.PostmanGame;
import com.gartevik.postman.manager.FontManager;

/**
 * The splash screen. It shows a loading label until the asset manager has finished, then calls
 * callback (once) if one is set, or else loadingListener, which puts the main menu up as stage.
 */
public final class GameScreen implements Screen {
    private final PostmanGame game;
    private final Stage splash;
    public Stage stage;
    public GameCallback loadingListener;
    public GameCallback callback;

    public GameScreen(PostmanGame game) {
        this.game = game;
        splash = new Stage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        Label label = new Label("loading", FontManager.getInstance().getFont("showcard"), "Loading...");
        label.x = (splash.width() - label.width) / 2;
        label.y = (splash.height() - label.height) / 2;
        splash.addActor(label);
    }

    @Override
    public final void show(boolean resumed) {
        Gdx.input.setInputProcessor(stage != null ? stage : splash);
        if (resumed) game.gameData.music.resumeMusic();
    }

    @Override
    public final void render(float delta) {
        if (game.assetManager.assetManager.update()) {
            if (callback != null) {
                // Cleared before it runs, so onLoaded may set a new callback without losing it,
                // and a finished update on the next frame cannot run the same one twice.
                GameCallback loaded = callback;
                callback = null;
                loaded.onLoaded();
            } else if (stage == null) {
                // Nothing in this class sets stage, so this call repeats on each frame until the
                // listener does.
                loadingListener.onLoaded();
            }
        }
        Stage shown = stage != null ? stage : splash;
        shown.act(delta);
        shown.draw();
    }

    @Override
    public final void pause() {
    }

    /**
     * Disposes the menu; the splash stays for the next time this screen is put up.
     */
    @Override
    public final void dispose() {
        if (stage != null) {
            stage.dispose();
            stage = null;
        }
    }

    /**
     * Drops a pending callback and the menu; called when the app quits.
     */
    public final void reset() {
        callback = null;
        dispose();
    }
}
