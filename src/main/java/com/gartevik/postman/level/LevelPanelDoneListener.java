/*
 * Re-enables touch input on the main menu stage's level panel when the action this listener is
 * registered on completes.
 */
package com.gartevik.postman.level;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

final class LevelPanelDoneListener implements OnActionCompleted {
    private final MainMenuStage screen;

    LevelPanelDoneListener(MainMenuStage screen) {
        this.screen = screen;
    }

    @Override
    public final void completed(final Action action) {
        screen.levelPanel.unlockTouch();
    }
}
