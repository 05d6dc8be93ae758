/*
 * Click handler for the menu button that opens the letter bag through showLetters, which also
 * pauses the level screen.
 */
package com.gartevik.postman.level;

import com.badlogic.gdx.scenes.scene2d.actors.Button;

final class MenuClickListener implements Button.ClickListener {
    final MenuStage owner;

    MenuClickListener(MenuStage menuStage) {
        this.owner = menuStage;
    }

    @Override
    public final void clicked(Button button) {
        owner.showLetters();
    }
}
