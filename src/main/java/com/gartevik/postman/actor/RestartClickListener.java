/*
 * Delegates both steps to the LevelMenu it holds, closing the menu before restartRound runs; the
 * clicked button is not read.
 */
package com.gartevik.postman.actor;

import com.badlogic.gdx.scenes.scene2d.actors.Button;

/**
 * Restart button: closes the menu, then restarts the round through resetRound.
 */
final class RestartClickListener implements Button.ClickListener {
    final LevelMenu menu;

    RestartClickListener(LevelMenu levelMenu) {
        this.menu = levelMenu;
    }

    public final void clicked(Button button) {
        this.menu.close();
        this.menu.restartRound();
    }
}
