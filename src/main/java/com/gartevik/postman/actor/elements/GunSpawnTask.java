package com.gartevik.postman.actor.elements;

import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.util.Callback;
import com.gartevik.postman.effects.PooledEffectActor;

final class GunSpawnTask implements Callback {
    final SpawnerElement owner;

    GunSpawnTask(SpawnerElement owner) {
        this.owner = owner;
    }

    @Override
    public final void invoke() {
        // Replaces the reference to any earlier gun effect.
        this.owner.spawnedActors = PooledEffectActor.obtainTracked("gun",owner.game);
        owner.addActor(owner.spawnedActors);
        // Position is set after attaching but before start.
        owner.spawnedActors.x = 13 * DisplayConfig.widthScale;
        owner.spawnedActors.y = 100 * DisplayConfig.heightRatio;
        owner.spawnedActors.start();
        owner.glowEffect.setEnabled(true);
        // Glow and timer start only after the gun exists.
        owner.createTimer();
    }
}
