/*
 * A frame-driven timer: update adds the frame time while running, and the callback fires at most
 * once per update call when the count reaches the duration.
 */
package com.gartevik.postman.util;

/**
 * Counts the time given to update while running and calls its callback once the duration is
 * reached. A repeating timer then counts again from zero; any other timer stops.
 */
public final class CountdownTimer {
    private final float duration;
    private final boolean repeat;
    private final TimerCallback callback;
    private float elapsed = 0f;
    private boolean running;

    public CountdownTimer(float duration, boolean repeat, boolean startNow, TimerCallback callback) {
        this.duration = duration;
        this.repeat = repeat;
        this.running = startNow;
        this.callback = callback;
    }

    /**
     * Starts at once.
     */
    public CountdownTimer(float duration, boolean repeat, TimerCallback callback) {
        this(duration, repeat, true, callback);
    }

    public void update(float delta) {
        if (running) {
            elapsed += delta;
            // Overshoot is dropped: with duration 1, counts of 0.9 then 0.3 give 1.2, which fires
            // and restarts from 0 rather than 0.2. A duration of zero or less fires on every
            // update while running.
            if (elapsed >= duration) {
                elapsed = 0f;
                // Set before the callback, so a start or stop made inside the callback has the
                // last word.
                running = repeat;
                callback.onTick(this);
            }
        }
    }

    /**
     * Goes on from the time already counted; reset first to count the full duration.
     */
    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public void cancel() {
        stop();
    }

    public void reset() {
        elapsed = 0f;
    }

    /**
     * Rewinds a stopped timer for the next start.
     */
    public void restart() {
        stop();
        reset();
    }
}
