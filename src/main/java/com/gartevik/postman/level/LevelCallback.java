/*
 * Reacts to a finished load by posting a ReloadDataTask, built with this callback, to run on the
 * libGDX render thread.
 */
package com.gartevik.postman.level;

import com.badlogic.gdx.Gdx;
import com.gartevik.postman.screen.GameCallback;

final class LevelCallback implements GameCallback {
    final MainMenuStage screen;

    LevelCallback(MainMenuStage screen) {
        this.screen = screen;
    }

    @Override
    public final void onLoaded() {
        Gdx.app.postRunnable(new ReloadDataTask(this));
    }
}
