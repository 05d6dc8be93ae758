// Stands in for old libGDX's com.badlogic.gdx.Graphics.
package com.badlogic.gdx;

public interface Graphics {
    float getDeltaTime();

    int getWidth();

    int getHeight();
}
