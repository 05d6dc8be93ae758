/*
 * A single notification, sent when the splash screen's asset loading has finished.
 */
package com.gartevik.postman.screen;

/**
 * Called by the splash screen once its loading has ended.
 */
public interface GameCallback {
    void onLoaded();
}
