/*
 * Receives the timer itself, so one handler can serve several timers.
 */
package com.gartevik.postman.util;

/**
 * Called by a CountdownTimer each time its duration runs out.
 */
public interface TimerCallback {
    void onTick(CountdownTimer timer);
}
