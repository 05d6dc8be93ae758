package com.gartevik.postman.actor.elements;

import com.gartevik.postman.util.CountdownTimer;
import com.gartevik.postman.util.TimerCallback;

/**
 * Forwards each CountdownTimer firing to the spawner's onTimerTick.
 */
final class ResetTriggerListener implements TimerCallback {
    final SpawnerElement owner;

    ResetTriggerListener(SpawnerElement owner) {
        this.owner = owner;
    }

    @Override
    public final void onTimer(CountdownTimer countdownTimer) {
        owner.onTimerTick();
    }
}
