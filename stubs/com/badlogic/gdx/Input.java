// Stands in for old libGDX's com.badlogic.gdx.Input.
package com.badlogic.gdx;

public interface Input {
    void setInputProcessor(InputProcessor processor);
}
