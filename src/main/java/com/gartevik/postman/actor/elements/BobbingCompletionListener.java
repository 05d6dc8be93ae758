/*
 * Restarts the bobbing move each time the previous one ends, so the picture keeps moving.
 */
package com.gartevik.postman.actor.elements;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

final class BobbingCompletionListener implements OnActionCompleted {
    final BobbingElement owner;

    BobbingCompletionListener(BobbingElement owner) {
        this.owner = owner;
    }

    @Override
    public final void completed(Action action) {
        this.owner.startBobbing();
    }
}
