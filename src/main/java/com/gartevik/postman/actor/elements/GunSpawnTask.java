package com.gartevik.postman.actor.elements;

import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.util.Callback;
import com.gartevik.postman.effects.PooledEffectActor;

/**
 * Callback that obtains a tracked gun effect, adds it to the spawner, places it at scaled offsets
 * and starts it, then enables the glow and creates the spawner's timer.
 */
final class GunSpawnTask implements Callback {
    final SpawnerElement owner;

    GunSpawnTask(SpawnerElement owner) {
        this.owner = owner;
    }

    @Override
    public final void invoke() {
        // The effect is stored on the owner so GunRemover can later detach it.
        this.owner.gunEffect = PooledEffectActor.obtainTracked("gun",owner.game);
        owner.addActor(owner.gunEffect);
        owner.gunEffect.x = 13 * DisplayConfig.widthScale;
        owner.gunEffect.y = 100 * DisplayConfig.heightRatio;
        owner.gunEffect.start();
        owner.glowEffect.setEnabled(true);
        owner.createTimer();
    }
}
