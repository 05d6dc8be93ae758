package com.gartevik.postman.actor.elements;

import com.gartevik.postman.util.Callback;

/**
 * Does the same as ControlDisabler: it sets the owner spawner's glow effect inactive and nothing
 * else.
 */
final class ControlDisablerAlt implements Callback {
    final SpawnerElement owner;

    ControlDisablerAlt(SpawnerElement owner) {
        this.owner = owner;
    }

    @Override
    public final void invoke() {
        owner.glowEffect.setActive(false);
    }
}
