package com.gartevik.postman.level;

import com.gartevik.postman.util.CountdownTimer;
import com.gartevik.postman.util.TimerCallback;

/**
 * A timer callback that calls showAdAndWait on its screen at each tick.
 */
final class UpdateListener implements TimerCallback {
    final LevelScreen owner;

    UpdateListener(LevelScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onTick(CountdownTimer countdownTimer) {
        owner.showAdAndWait();
    }
}
