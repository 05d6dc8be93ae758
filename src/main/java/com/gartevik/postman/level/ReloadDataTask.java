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
        // screen put up.
        this.owner.screen.data.assets.unload(this.owner.screen.data);
        this.owner.screen.data.assets.load(this.owner.screen.data);
        this.owner.screen.game.setScreen(new LoadingScreen(this.owner.screen.game));
    }
}
