/*
 * Maps event names straight to sounds: post hands the name unchanged to SoundManager.playSound.
 */
package com.gartevik.postman.data.episode;

import com.gartevik.postman.manager.SoundManager;

/**
 * Game events posted by name. An event plays the sound of the same name.
 */
public final class GameEvents {
    private final SoundManager sounds;

    public GameEvents(SoundManager sounds) {
        this.sounds = sounds;
    }

    public final void post(String event) {
        sounds.playSound(event);
    }
}
