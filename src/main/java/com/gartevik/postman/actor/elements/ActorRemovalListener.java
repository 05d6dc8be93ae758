/*
 * Completion callback for a bullet's action: once the action ends, the bullet is dropped from its
 * spawner's spawned list and removed from the game.
 */
package com.gartevik.postman.actor.elements;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.gartevik.postman.actor.BulletActor;

final class ActorRemovalListener implements OnActionCompleted {
    final SpawnerElement owner;
    private final BulletActor bullet;

    ActorRemovalListener(SpawnerElement owner, BulletActor bullet) {
        this.owner = owner;
        this.bullet = bullet;
    }

    @Override
    public final void completed(Action action) {
        // Both removals are needed, since the spawner list and the game each hold the bullet.
        this.owner.spawnedActorList.remove(this.bullet);
        this.owner.game.removeActor(bullet);
    }
}
