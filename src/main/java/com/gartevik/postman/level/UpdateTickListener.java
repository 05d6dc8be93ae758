package com.gartevik.postman.level;

import com.gartevik.postman.timer.Callback;

final class UpdateTickListener implements Callback {
    final LevelScreen owner;

    UpdateTickListener(LevelScreen levelScreen) {
        this.owner = levelScreen;
    }

    @Override
    public final void execute() {
        if (this.owner.hud != null) {
            // Any failure while showing the result or the ad is swallowed, so this callback never
            // throws.
            try {
                this.owner.hud.showResult(this.owner.shotCount);
                // From the fifth level on, every even level keeps the counter even and triggers it.
                if (this.owner.data.level.index > 4 && this.owner.game.ads != null && this.owner.data.level.index % 2 == 0) {
                    // An odd count is raised by one, so 7 becomes 8 and 8 stays 8.
                    if (this.owner.game.ads.count % 2 != 0) {
                        ++this.owner.game.ads.count;
                    }

                    this.owner.game.ads.show();
                }
            } catch (Exception e) {
            }
        }
    }
}
