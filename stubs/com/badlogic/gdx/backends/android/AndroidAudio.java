// Stands in for old libGDX's com.badlogic.gdx.backends.android.AndroidAudio: sounds and music that keep their state, silent.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

class AndroidAudio implements Audio {
    public Sound newSound(FileHandle file) {
        return new Sound(file);
    }

    public Music newMusic(FileHandle file) {
        return new Music(file);
    }
}
