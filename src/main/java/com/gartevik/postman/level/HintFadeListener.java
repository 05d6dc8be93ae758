/*
 * Second step of the hint animation: when the hold fade ends, it starts a one-second fade-out on
 * MenuStage's hint label and chains HintRemoveListener to take the label off the stage.
 */
package com.gartevik.postman.level;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;

final class HintFadeListener implements OnActionCompleted {
    final MenuStage owner;

    HintFadeListener(MenuStage owner) {
        this.owner = owner;
    }

    @Override
    public final void completed(Action action) {
        final Action fadeOut = FadeOut.$(1.0f);
        fadeOut.setCompletionListener(new HintRemoveListener(owner));
        owner.hintLabel.action(fadeOut);
    }
}
