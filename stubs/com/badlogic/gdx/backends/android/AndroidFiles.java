// Stands in for old libGDX's com.badlogic.gdx.backends.android.AndroidFiles: internal files from the activity's assets.
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;

class AndroidFiles implements Files {
    private final AssetManager assets;

    AndroidFiles(AssetManager assets) {
        this.assets = assets;
    }

    public FileHandle getFileHandle(String path, FileType type) {
        return new FileHandle(path, type, assets);
    }

    public FileHandle internal(String path) {
        return getFileHandle(path, FileType.Internal);
    }
}
