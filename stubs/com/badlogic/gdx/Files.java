// Stands in for old libGDX's com.badlogic.gdx.Files.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
    enum FileType { Internal }

    FileHandle getFileHandle(String path, FileType type);

    FileHandle internal(String path);
}
