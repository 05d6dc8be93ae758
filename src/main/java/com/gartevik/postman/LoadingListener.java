/*
 * Once loading ends, the splash screen's stage is replaced by a new main menu sized to the current
 * view. The music starts, and only then is the rate popup offered on that menu.
 */
package com.gartevik.postman;

import com.badlogic.gdx.Gdx;
import com.gartevik.postman.level.MainMenuStage;
import com.gartevik.postman.screen.GameCallback;

/**
 * The splash screen's loadingListener: when loading ends it puts up the main menu and offers the
 * rate popup.
 */
final class LoadingListener implements GameCallback {
    final PostmanGame game;

    LoadingListener(PostmanGame game) {
        this.game = game;
    }

    @Override
    public final void onLoaded() {
        MainMenuStage menu = new MainMenuStage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), this.game);
        this.game.splashScreen.stage = menu;
        this.game.gameData.music.playMusic();
        menu.tryShowRatePopup();
    }
}
