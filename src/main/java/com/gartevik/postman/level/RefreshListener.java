package com.gartevik.postman.level;

import com.gartevik.postman.util.CountdownTimer;
import com.gartevik.postman.util.TimerCallback;

/**
 * A timer callback that calls hideAdAndWait on its screen at each tick.
 */
final class RefreshListener implements TimerCallback {
    final LevelScreen owner;

    RefreshListener(LevelScreen levelScreen) {
        this.owner = levelScreen;
    }

    @Override
    public final void onTick(CountdownTimer countdownTimer) {
        this.owner.hideAdAndWait();
    }
}
