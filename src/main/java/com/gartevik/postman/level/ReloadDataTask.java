package com.gartevik.postman.level;

import com.gartevik.postman.screen.LoadingScreen;

final class ReloadDataTask implements Runnable {
    final LevelCallback owner;

    ReloadDataTask(LevelCallback lc) {
        this.owner = lc;
    }

    @Override
    public final void run() {
        // The same episode data is unloaded and then loaded again, and only then is the loading
        // screen shown over the hud.
        this.owner.screen.data.assets.unload(this.owner.screen.data);
        this.owner.screen.data.assets.load(this.owner.screen.data);
        this.owner.screen.hud.show(new LoadingScreen(this.owner.screen.hud));
    }
}
