// Stands in for old libGDX's com.badlogic.gdx.audio.Music: keeps play, looping and volume state; no output.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;

public class Music {
    private boolean playing, looping;
    private float volume = 1;

    /**
     * Only opens and closes the file to show it exists; nothing is decoded, unlike libGDX music,
     * which streams the file.
     */
    public Music(FileHandle file) {
        try {
            file.read().close();
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load music: " + file, e);
        }
    }

    public void play() {
        playing = true;
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setLooping(boolean isLooping) {
        looping = isLooping;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void dispose() {
        playing = false;
    }
}
