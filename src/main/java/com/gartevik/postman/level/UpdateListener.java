package com.gartevik.postman.level;

import com.gartevik.postman.util.CountdownTimer;
import com.gartevik.postman.util.TimerCallback;

/**
 * A timer callback that restarts the screen's music each time it ticks.
 */
final class UpdateListener implements TimerCallback {
    final LevelScreen owner;

    UpdateListener(LevelScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onTick(CountdownTimer countdownTimer) {
        owner.restartMusic();
    }
}
