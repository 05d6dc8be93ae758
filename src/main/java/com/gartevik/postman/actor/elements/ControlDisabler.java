package com.gartevik.postman.actor.elements;

import com.gartevik.postman.util.Callback;

/**
 * Callback that makes the spawner's glow effect inactive; it changes only the active state, not
 * enabled.
 */
final class ControlDisabler implements Callback {
    final SpawnerElement owner;

    ControlDisabler(SpawnerElement owner) {
        this.owner = owner;
    }

    @Override
    public final void invoke() {
        owner.glowEffect.setActive(false);
    }
}
