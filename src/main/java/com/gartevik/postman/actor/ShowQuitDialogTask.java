/*
 * Runnable that asks the game behind the level menu's screen to show a dialog built from a new
 * DialogRequest.
 */
package com.gartevik.postman.actor;

import com.gartevik.postman.screen.DialogRequest;

final class ShowQuitDialogTask implements Runnable {
    final LevelMenu menu;

    ShowQuitDialogTask(LevelMenu levelMenu) {
        this.menu = levelMenu;
    }

    public final void run() {
        this.menu.game.game.showDialog(new DialogRequest(this.menu.game.game));
        System.out.println("asdasda");
    }
}
