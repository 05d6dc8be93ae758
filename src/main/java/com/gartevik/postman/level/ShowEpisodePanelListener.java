/*
 * Completion callback holding the menu stage. When its action ends, it runs showEpisodePanel with
 * that method's slides and click sound.
 */
package com.gartevik.postman.level;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

/**
 * Returns to the episode carousel when the action it is attached to completes.
 */
final class ShowEpisodePanelListener implements OnActionCompleted {
    private final MainMenuStage screen;

    ShowEpisodePanelListener(MainMenuStage screen) {
        this.screen = screen;
    }

    @Override
    public final void completed(final Action action) {
        // The camera part is dropped if another camera move is still running.
        screen.showEpisodePanel();
    }
}
