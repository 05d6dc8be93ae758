/*
 * On each toggle, flips the stored sound flag, saves it, then starts or stops the music to match
 * the new value.
 */
package com.gartevik.postman.level;

import com.gartevik.postman.actor.widget.ToggleListener;

final class SoundToggleListener implements ToggleListener {
    private final MainMenuStage screen;

    SoundToggleListener(MainMenuStage screen) {
        this.screen = screen;
    }

    @Override
    public final void onToggle() {
        // Each call inverts the flag, so two toggles in a row restore the original setting.
        screen.data.progress.soundOn = !screen.data.progress.soundOn;
        screen.data.progress.saveSoundSetting();

        if (screen.data.progress.soundOn) {
            screen.data.music.playMusic();
        } else {
            screen.data.music.stop();
        }
    }
}
