// Stands in for old libGDX's com.badlogic.gdx.Application.
package com.badlogic.gdx;

public interface Application {
    void postRunnable(Runnable runnable);
}
