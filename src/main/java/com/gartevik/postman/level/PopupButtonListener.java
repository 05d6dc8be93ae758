/*
 * Click handler that works through the shared main menu stage: it hides the stage's rate popup
 * first, then notifies the activity held by the stage's game.
 */
package com.gartevik.postman.level;

import com.badlogic.gdx.scenes.scene2d.actors.Button;

/**
 * Closes the rate popup and tells the activity.
 */
final class PopupButtonListener implements Button.ClickListener {
    private final MainMenuStage screen;

    PopupButtonListener(MainMenuStage screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(final Button button) {
        screen.ratePopup.hide();

        screen.game.activity.onPopupClosed();

    }
}
