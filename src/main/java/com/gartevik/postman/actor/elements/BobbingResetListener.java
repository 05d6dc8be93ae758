package com.gartevik.postman.actor.elements;

import com.gartevik.postman.util.Callback;

/**
 * Rearms the owner's collection flag when the delay fires, so a later collision can collect again.
 */
final class BobbingResetListener implements Callback {
    final BobbingElement owner;

    BobbingResetListener(BobbingElement owner) {
        this.owner = owner;
    }

    @Override
    public final void invoke() {
        owner.canTrigger = true;
    }
}
