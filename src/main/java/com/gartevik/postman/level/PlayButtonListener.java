/*
 * Responds to a click on its button by having the main menu stage show the episode panel.
 */
package com.gartevik.postman.level;

import com.badlogic.gdx.scenes.scene2d.actors.Button;

final class PlayButtonListener implements Button.ClickListener {
    private final MainMenuStage screen;

    PlayButtonListener(MainMenuStage screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(final Button button) {
        screen.showEpisodePanel();
    }
}
