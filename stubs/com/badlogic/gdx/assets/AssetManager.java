// Stands in for old libGDX's com.badlogic.gdx.assets.AssetManager: queues loads and loads them on update(), on the calling thread.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AssetManager {
    private final Map<String, Object> assets = new HashMap<String, Object>();
    private final ArrayList<String> queue = new ArrayList<String>();
    private final Map<String, Class<?>> queuedTypes = new HashMap<String, Class<?>>();

    public synchronized <T> void load(String fileName, Class<T> type) {
        // A repeated load of a queued or loaded file is ignored and no count is kept, so one
        // unload disposes it. libGDX's AssetManager counts references and disposes only at zero.
        if (assets.containsKey(fileName) || queuedTypes.containsKey(fileName)) return;
        queue.add(fileName);
        queuedTypes.put(fileName, type);
    }

    /** Loads the next queued asset; true once nothing is left to load. */
    public synchronized boolean update() {
        if (queue.isEmpty()) return true;
        String fileName = queue.remove(0);
        Class<?> type = queuedTypes.remove(fileName);
        FileHandle file = Gdx.files.internal(fileName);
        Object asset;
        try {
            // Only these four types load here; any other type throws, where libGDX also has
            // loaders for fonts, pixmaps and more.
            if (type == TextureAtlas.class) asset = new TextureAtlas(file);
            else if (type == Texture.class) asset = new Texture(file);
            else if (type == Sound.class) asset = Gdx.audio.newSound(file);
            else if (type == Music.class) asset = Gdx.audio.newMusic(file);
            else throw new RuntimeException("No loader for type: " + type.getSimpleName());
        } catch (RuntimeException e) {
            throw new RuntimeException("Couldn't load asset: " + fileName, e);
        }
        assets.put(fileName, asset);
        return queue.isEmpty();
    }

    public void finishLoading() {
        while (!update()) {
        }
    }

    public synchronized <T> T get(String fileName, Class<T> type) {
        Object asset = assets.get(fileName);
        if (asset == null) throw new RuntimeException("Asset not loaded: " + fileName);
        return type.cast(asset);
    }

    public synchronized void unload(String fileName) {
        if (queuedTypes.remove(fileName) != null) {
            queue.remove(fileName);
            return;
        }
        Object asset = assets.remove(fileName);
        if (asset == null) throw new RuntimeException("Asset not loaded: " + fileName);
        if (asset instanceof TextureAtlas) ((TextureAtlas) asset).dispose();
        else if (asset instanceof Texture) ((Texture) asset).dispose();
        else if (asset instanceof Sound) ((Sound) asset).dispose();
        else if (asset instanceof Music) ((Music) asset).dispose();
    }
}
