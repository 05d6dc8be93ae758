/*
 * A timer callback that records the projectile's trail: on each tick while the projectile is
 * spinning, its current x and y are appended to trailPoints.
 */
package com.gartevik.postman.level;

import com.badlogic.gdx.math.Vector2;
import com.gartevik.postman.util.CountdownTimer;
import com.gartevik.postman.util.TimerCallback;

final class PathRecordingListener implements TimerCallback {
    final LevelScreen owner;

    PathRecordingListener(LevelScreen levelScreen) {
        this.owner = levelScreen;
    }

    @Override
    public final void onTick(CountdownTimer countdownTimer) {
        if (this.owner.projectile.spinning) {
            // A fresh Vector2 per tick keeps each recorded point separate.
            this.owner.trailPoints.add(new Vector2(this.owner.projectile.x, this.owner.projectile.y));
        }
    }
}
