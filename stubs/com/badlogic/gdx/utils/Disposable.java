// Stands in for old libGDX's com.badlogic.gdx.utils.Disposable.
package com.badlogic.gdx.utils;

public interface Disposable {
    void dispose();
}
