// Stands in for old libGDX's com.badlogic.gdx.audio.Sound: keeps which instances play or loop, at what volume; no output.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class Sound {
    /** Playing instances by id, with their volume. */
    public final Map<Long, Float> playing = new LinkedHashMap<Long, Float>();
    public final Set<Long> looping = new HashSet<Long>();
    private long nextId = 1;

    public Sound(FileHandle file) {
        try {
            file.read().close();
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound: " + file, e);
        }
    }

    /**
     * An id stays in playing until it is stopped; it never ends by itself, as a real sound does.
     */
    public long play(float volume) {
        playing.put(nextId, volume);
        return nextId++;
    }

    public long loop(float volume) {
        looping.add(nextId);
        return play(volume);
    }

    public void stop(long soundId) {
        playing.remove(soundId);
        looping.remove(soundId);
    }

    public void stop() {
        playing.clear();
        looping.clear();
    }

    public void dispose() {
        stop();
    }
}
