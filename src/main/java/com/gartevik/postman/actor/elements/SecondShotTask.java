/*
 * Launches one bullet via SpawnerElement.launchBullet; identical to the other shot tasks, so only
 * scheduling distinguishes it.
 */
package com.gartevik.postman.actor.elements;

import com.gartevik.postman.util.Callback;

/**
 * Second shot of a spawner volley.
 */
final class SecondShotTask implements Callback {
    final SpawnerElement owner;

    SecondShotTask(SpawnerElement owner) {
        this.owner = owner;
    }

    @Override
    public final void invoke() {
        SpawnerElement.launchBullet(owner);
    }
}
