// Stands in for old libGDX's com.badlogic.gdx.files.FileHandle (internal files from the app's assets).
package com.badlogic.gdx.files;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files.FileType;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class FileHandle {
    private final String path;
    private final FileType type;
    private final AssetManager assets;

    public FileHandle(String path, FileType type, AssetManager assets) {
        this.path = path.replace('\\', '/');
        this.type = type;
        this.assets = assets;
    }

    public FileHandle parent() {
        int slash = path.lastIndexOf('/');
        return new FileHandle(slash < 0 ? "" : path.substring(0, slash), type, assets);
    }

    public FileHandle child(String name) {
        return new FileHandle(path.length() == 0 ? name : path + "/" + name, type, assets);
    }

    public InputStream read() {
        try {
            return assets.open(path);
        } catch (IOException e) {
            // The type only goes into the message; a failed open throws a plain RuntimeException,
            // where libGDX throws its GdxRuntimeException subclass.
            throw new RuntimeException("Error reading file: " + path + " (" + type + ")", e);
        }
    }

    public Reader reader() {
        return new InputStreamReader(read());
    }

    @Override
    public String toString() {
        return path;
    }
}
