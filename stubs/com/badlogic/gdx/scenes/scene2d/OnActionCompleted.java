// Stands in for old libGDX's com.badlogic.gdx.scenes.scene2d.OnActionCompleted.
package com.badlogic.gdx.scenes.scene2d;

public interface OnActionCompleted {
    void completed(Action action);
}
