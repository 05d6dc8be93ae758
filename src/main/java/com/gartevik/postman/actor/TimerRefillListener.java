/*
 * Timer callback that restarts the countdown it came from and has the spawn controller generate
 * and start a new clip queue.
 */
package com.gartevik.postman.actor;

import com.gartevik.postman.util.CountdownTimer;
import com.gartevik.postman.util.TimerCallback;

final class TimerRefillListener implements TimerCallback {
    final SpawnController owner;

    TimerRefillListener(SpawnController spawnController) {
        this.owner = spawnController;
    }

    public final void onTick(CountdownTimer timer) {
        timer.restart();
        this.owner.generate();
    }
}
