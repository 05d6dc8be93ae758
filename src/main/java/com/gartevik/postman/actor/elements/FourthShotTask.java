/*
 * Fires one bullet through SpawnerElement.launchBullet; the body matches the other shot tasks, so
 * its place in the volley comes from scheduling.
 */
package com.gartevik.postman.actor.elements;

import com.gartevik.postman.util.Callback;

/**
 * Fourth shot of a spawner volley.
 */
final class FourthShotTask implements Callback {
    final SpawnerElement owner;

    FourthShotTask(SpawnerElement owner) {
        this.owner = owner;
    }

    @Override
    public final void invoke() {
        SpawnerElement.launchBullet(owner);
    }
}
