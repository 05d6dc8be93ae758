/*
 * Plays one looping background track through a libGDX AssetManager, gated by the sound setting in
 * LevelProgress. load only queues the file; init may run only after the AssetManager has finished
 * loading it, and play calls before init fail silently.
 */
package com.gartevik.postman.manager;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;

public final class MusicManager {
    private AssetManager assetManager;
    private Music music;
    public LevelProgress settings;

    public MusicManager(LevelProgress lp) {
        settings = lp;
    }

    public final void load(final AssetManager manager) {
        this.assetManager = manager;
        assetManager.load("sounds/bgmusc.ogg", Music.class);
    }

    public final void init() {
        this.music = assetManager.get("sounds/bgmusc.ogg", Music.class);
        this.music.setLooping(true);

    }

    public final void stop() {
        try {
            this.music.stop();
        } catch (final Exception e) {

        }

    }
    /**
     * Does nothing when sound is off; any exception, such as the track not yet existing before
     * init, is swallowed.
     */
    public final void playMusic() {
        if (settings.soundOn) {
            try {
                this.music.setLooping(true);
                this.music.setVolume(.25f);
                this.music.play();
            } catch (final Exception e) {

            }
        }
    }
    /**
     * Repeats playMusic's steps exactly, so either one can restart the track.
     */
    public final void resumeMusic() {
        if (settings.soundOn) {
            try {
                this.music.setLooping(true);
                this.music.setVolume(.25f);
                this.music.play();
            } catch (final Exception e) {

            }
        }
    }

    public final void dispose() {
        try {
            this.music.dispose();
        } catch (final Exception e) {

        }

    }
}
