/*
 * Sound toggle callback: flips the sound flag and saves it, then starts the music if sound is now
 * on or stops it if off.
 */
package com.gartevik.postman.actor;

import com.gartevik.postman.actor.widget.ToggleListener;

final class SoundToggleListener implements ToggleListener {
    final LevelMenu menu;

    SoundToggleListener(LevelMenu levelMenu) {
        this.menu = levelMenu;
    }

    public final void onToggle() {
        this.menu.game.data.progress.soundOn = !this.menu.game.data.progress.soundOn;
        this.menu.game.data.progress.saveSoundSetting();
        if (this.menu.game.data.progress.soundOn) {
            this.menu.game.data.music.playMusic();
        } else {
            this.menu.game.data.music.stop();
        }
    }
}
