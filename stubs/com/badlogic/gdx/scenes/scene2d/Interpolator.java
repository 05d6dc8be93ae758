// Stands in for old libGDX's com.badlogic.gdx.scenes.scene2d.Interpolator.
package com.badlogic.gdx.scenes.scene2d;

public interface Interpolator {
    float getInterpolation(float input);

    void finished();

    Interpolator copy();
}
