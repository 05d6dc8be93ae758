// Stands in for old libGDX's Box2D com.badlogic.gdx.physics.box2d.Filter.
package com.badlogic.gdx.physics.box2d;

public class Filter {
    public short groupIndex;
}
