/*
 * Calls the static launchBullet for its owner; the same body as the other shot tasks, so its order
 * depends only on scheduling.
 */
package com.gartevik.postman.actor.elements;

import com.gartevik.postman.util.Callback;

/**
 * Third shot of a spawner volley.
 */
final class ThirdShotTask implements Callback {
    final SpawnerElement owner;

    ThirdShotTask(SpawnerElement owner) {
        this.owner = owner;
    }

    @Override
    public final void invoke() {
        SpawnerElement.launchBullet(owner);
    }
}
