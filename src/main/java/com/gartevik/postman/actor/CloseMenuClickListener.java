/*
 * Click callback that closes the level menu it was built with; the clicked button is ignored.
 */
package com.gartevik.postman.actor;

import com.badlogic.gdx.scenes.scene2d.actors.Button;

final class CloseMenuClickListener implements Button.ClickListener {
    final LevelMenu menu;

    CloseMenuClickListener(LevelMenu levelMenu) {
        this.menu = levelMenu;
    }

    public final void clicked(Button button) {
        this.menu.close();
    }
}
