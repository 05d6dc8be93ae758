package com.gartevik.postman.level;

import com.badlogic.gdx.scenes.scene2d.actors.Button;

/**
 * Closes the daily bonus popup and tells the activity.
 */
final class PopupButtonListener implements Button.ClickListener {
    private final LevelScreen2 screen;

    PopupButtonListener(LevelScreen2 screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(final Button button) {
        screen.dailyBonusPopup.hide();

        // Needs game.activity to be non-null.
        screen.game.activity.onPopupClosed();

    }
}
