/*
 * Owns a DialogStage sized to the full display and serves as the click listener for its buttons.
 */
package com.gartevik.postman.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.gartevik.postman.PostmanGame;
import com.gartevik.postman.level.DialogStage;

/**
 * The back-to-menu dialog, put over the current screen by PostmanGame.showDialog. Confirming
 * returns to the main menu through the splash screen; dismissing hands input back to the screen.
 */
public final class DialogRequest implements Button.ClickListener {
    private final PostmanGame game;
    public final DialogStage stage;

    public DialogRequest(PostmanGame game) {
        this.game = game;
        stage = new DialogStage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), game.gameData.assets, this);
    }

    @Override
    public final void clicked(Button button) {
        // Both exits clear game.dialog and dispose the stage first, so the dialog is gone before
        // the next screen shows.
        game.dialog = null;
        stage.dispose();
        if (button == stage.confirmButton) {
            game.setScreen(game.splashScreen);
        } else {
            // Any button other than confirmButton counts as a dismiss and calls show(true) on the
            // current screen.
            game.screen.show(true);
        }
    }
}
