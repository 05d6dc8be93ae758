/*
 * A task with no arguments or result, run by a DelayedAction.
 */
package com.gartevik.postman.util;

/**
 * Work run once when a DelayedAction's time is up.
 */
public interface Callback {
    void invoke();
}
