/*
 * Wraps a Callback in a CountdownTimer that starts counting at construction. On each tick a
 * one-shot action is marked cancelled before its callback runs, so whatever the callback then does
 * to the public flag stands.
 */
package com.gartevik.postman.util;

/**
 * Runs a Callback once its delay has passed on the ActionQueue. A run action is marked cancelled
 * so the queue drops it, unless it repeats.
 */
public final class DelayedAction implements TimerCallback {
    public boolean cancelled = false;
    public final CountdownTimer timer;
    private final boolean repeat;
    private final Callback callback;

    public DelayedAction(float delay, boolean repeat, Callback callback) {
        this.repeat = repeat;
        this.callback = callback;
        this.timer = new CountdownTimer(delay, repeat, true, this);
    }

    @Override
    public void onTick(CountdownTimer timer) {
        cancelled = !repeat;
        callback.invoke();
    }
}
