/*
 * Connects a CountdownTimer to one spawner: every tick calls the static fireVolley for that owner,
 * and the timer argument is not read.
 */
package com.gartevik.postman.actor.elements;

import com.gartevik.postman.util.CountdownTimer;
import com.gartevik.postman.util.TimerCallback;

/**
 * Forwards each CountdownTimer firing to the spawner's fireVolley.
 */
final class VolleyTimerListener implements TimerCallback {
    final SpawnerElement owner;

    VolleyTimerListener(SpawnerElement owner) {
        this.owner = owner;
    }

    @Override
    public final void onTick(CountdownTimer countdownTimer) {
        SpawnerElement.fireVolley(owner);
    }
}
