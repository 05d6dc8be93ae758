/*
 * Holds a DialogStage panel back until an action completes. The constructor itself changes the
 * panel, so merely creating the listener hides it.
 */
package com.gartevik.postman.level;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;

/**
 * Holds a dialog's panel back until the delay it listens to ends: the panel is hidden and
 * untouchable from construction, then fades in and takes touches.
 */
final class PanelDelayListener implements OnActionCompleted {
    private final DialogStage stage;

    PanelDelayListener(DialogStage stage) {
        this.stage = stage;
        stage.panel.color.a = 0;
        stage.panel.touchable = false;
    }

    @Override
    public final void completed(final Action action) {
        // Touch returns before the 0.2 s fade begins, so the panel accepts taps while it is still
        // partly transparent.
        stage.panel.touchable = true;
        stage.panel.action(FadeIn.$(0.2f));
    }
}
