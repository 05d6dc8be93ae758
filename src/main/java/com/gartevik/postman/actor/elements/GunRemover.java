package com.gartevik.postman.actor.elements;

import com.gartevik.postman.util.Callback;

/**
 * Callback that removes the spawner's gun effect from its children. It does nothing if no gun
 * effect was ever created.
 */
final class GunRemover implements Callback {
    final SpawnerElement owner;

    GunRemover(SpawnerElement owner) {
        this.owner = owner;
    }

    @Override
    public final void invoke() {
        if (owner.gunEffect != null) {
            owner.removeActor(owner.gunEffect);
        }
    }
}
