/*
 * Last step of the hint animation: when the fade-out completes, it removes the hint label from
 * MenuStage, so the next showHint call adds it again.
 */
package com.gartevik.postman.level;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

final class HintRemoveListener implements OnActionCompleted {
    final MenuStage owner;

    HintRemoveListener(MenuStage owner) {
        this.owner = owner;
    }

    @Override
    public final void completed(Action action) {
        this.owner.removeActor(this.owner.hintLabel);
    }
}
