package com.gartevik.postman.actor.elements;

import com.gartevik.postman.util.Callback;

/**
 * Callback that enables the spawner's glow effect and then has the spawner create its timer.
 */
final class ControlEnabler implements Callback {
    final SpawnerElement owner;

    ControlEnabler(SpawnerElement owner) {
        this.owner = owner;
    }

    @Override
    public final void invoke() {
        owner.glowEffect.setEnabled(true);
        owner.createTimer();
    }
}
