/*
 * Callback that gives the owner spawner a new 2-second countdown timer carrying the stored
 * callback. It replaces whatever timer owner.timer held before.
 */
package com.gartevik.postman.actor.elements;

import com.gartevik.postman.util.Callback;
import com.gartevik.postman.util.CountdownTimer;
import com.gartevik.postman.util.TimerCallback;

final class DelayedTimerStarter implements Callback {
    final SpawnerElement owner;
    private final TimerCallback callback;

    DelayedTimerStarter(SpawnerElement owner, TimerCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void invoke() {
        this.owner.timer = new CountdownTimer(2.0f, true, callback);
    }
}
