package com.gartevik.postman.actor.elements;

import com.gartevik.postman.util.Callback;

/**
 * End of a spawner volley: switches the glow off.
 */
final class VolleyEndTask implements Callback {
    final SpawnerElement owner;

    VolleyEndTask(SpawnerElement owner) {
        this.owner = owner;
    }

    @Override
    public final void invoke() {
        owner.glowEffect.setActive(false);
    }
}
