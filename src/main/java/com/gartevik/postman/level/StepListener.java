/*
 * A callback that starts a new round by calling resetRound on its level screen when invoked.
 */
package com.gartevik.postman.level;

import com.gartevik.postman.util.Callback;

final class StepListener implements Callback {
    final LevelScreen owner;

    StepListener(LevelScreen levelScreen) {
        this.owner = levelScreen;
    }

    @Override
    public final void invoke() {
        this.owner.resetRound();
    }
}
