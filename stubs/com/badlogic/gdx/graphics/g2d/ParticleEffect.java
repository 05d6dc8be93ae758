// Stands in for old libGDX's com.badlogic.gdx.graphics.g2d.ParticleEffect: reads its emitters' names from the effect file, keeps position and values; draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

import java.io.BufferedReader;
import java.io.IOException;

public class ParticleEffect {
    private final Array<ParticleEmitter> emitters = new Array<ParticleEmitter>();
    private float x, y;
    private boolean started;

    public ParticleEffect() {
    }

    public ParticleEffect(ParticleEffect effect) {
        for (int i = 0; i < effect.emitters.size; i++) emitters.add(new ParticleEmitter(effect.emitters.get(i)));
    }

    /** Each emitter's block starts with its name; blocks are separated by blank lines. */
    public void load(FileHandle effectFile, TextureAtlas atlas) {
        try {
            BufferedReader reader = new BufferedReader(effectFile.reader());
            boolean blockStart = true;
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.trim();
                if (line.length() == 0) blockStart = true;
                else if (blockStart) {
                    emitters.add(new ParticleEmitter(line));
                    blockStart = false;
                }
            }
            reader.close();
        } catch (IOException e) {
            throw new RuntimeException("Error loading effect: " + effectFile, e);
        }
    }

    public void start() {
        started = true;
    }

    /**
     * Only stored here; libGDX's setPosition moves every emitter.
     */
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Neither advances nor draws; libGDX updates every emitter by delta here and then draws its
     * particles.
     */
    public void draw(SpriteBatch batch, float delta) {
    }

    public Array<ParticleEmitter> getEmitters() {
        return emitters;
    }
}
