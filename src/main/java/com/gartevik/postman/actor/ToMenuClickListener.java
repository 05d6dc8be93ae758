/*
 * Click callback that forwards to the level menu's returnToMenu, which posts its dialog request
 * for a later frame.
 */
package com.gartevik.postman.actor;

import com.badlogic.gdx.scenes.scene2d.actors.Button;

final class ToMenuClickListener implements Button.ClickListener {
    final LevelMenu menu;

    ToMenuClickListener(LevelMenu levelMenu) {
        this.menu = levelMenu;
    }

    public final void clicked(Button button) {
        this.menu.returnToMenu();
    }
}
