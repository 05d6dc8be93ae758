/*
 * Fires one bullet from its spawner through the static launchBullet; all four shot tasks share
 * this body, so only scheduling tells them apart.
 */
package com.gartevik.postman.actor.elements;

import com.gartevik.postman.util.Callback;

/**
 * First shot of a spawner volley.
 */
final class FirstShotTask implements Callback {
    final SpawnerElement owner;

    FirstShotTask(SpawnerElement owner) {
        this.owner = owner;
    }

    @Override
    public final void invoke() {
        SpawnerElement.launchBullet(owner);
    }
}
