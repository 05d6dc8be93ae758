// Stands in for old libGDX's Box2D com.badlogic.gdx.physics.box2d.Shape.
package com.badlogic.gdx.physics.box2d;

public abstract class Shape {
    /**
     * Empty; Box2D frees the native shape here.
     */
    public void dispose() {
    }
}
