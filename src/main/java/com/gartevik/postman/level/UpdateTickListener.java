/*
 * A callback that, when a hud exists, shows the end-of-level result with the shot count and, on
 * some levels, asks the game's activity for an interstitial ad.
 */
package com.gartevik.postman.level;

import com.gartevik.postman.util.Callback;

final class UpdateTickListener implements Callback {
    final LevelScreen owner;

    UpdateTickListener(LevelScreen levelScreen) {
        this.owner = levelScreen;
    }

    @Override
    public final void invoke() {
        // Without a hud nothing happens, and any exception from the result or ad calls is
        // swallowed.
        if (this.owner.hud != null) {
            try {
                this.owner.hud.showResult(this.owner.shotCount);
                // From the fifth level on, every even level keeps the counter even and triggers it.
                if (this.owner.data.currentLevel.index > 4 && this.owner.game.activity != null && this.owner.data.currentLevel.index % 2 == 0) {
                    // An odd counter is rounded up: 3 becomes 4, while 4 stays 4.
                    if (this.owner.game.activity.adCounter % 2 != 0) {
                        ++this.owner.game.activity.adCounter;
                    }

                    this.owner.game.activity.showInterstitial();
                }
            } catch (Exception e) {
            }
        }
    }
}
