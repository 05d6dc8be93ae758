package com.gartevik.postman.level;

import com.gartevik.postman.actor.widget.ToggleListener;

/**
 * Flips the saved sound setting, then starts or stops the music to match.
 */
final class SoundToggleListener implements ToggleListener {
    private final LevelScreen2 screen;

    SoundToggleListener(LevelScreen2 screen) {
        this.screen = screen;
    }

    @Override
    public final void onToggle() {
        screen.data.profile.soundOn = !screen.data.profile.soundOn;
        screen.data.profile.saveSettings();

        if (screen.data.profile.soundOn) {
            screen.data.music.play();
        } else {
            screen.data.music.stop();
        }
    }
}
