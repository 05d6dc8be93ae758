package com.gartevik.postman.level;

import com.gartevik.postman.timer.CountdownTimer;
import com.gartevik.postman.timer.TimerCallback;

/**
 * A timer callback that calls LevelScreen.access$600 on its screen at each tick.
 */
final class RefreshListener implements TimerCallback {
    final LevelScreen owner;

    RefreshListener(LevelScreen levelScreen) {
        this.owner = levelScreen;
    }

    @Override
    public final void onTick(CountdownTimer countdownTimer) {
        LevelScreen.access$600(this.owner);
    }
}
