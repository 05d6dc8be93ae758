// Stands in for old libGDX's Box2D com.badlogic.gdx.physics.box2d.FixtureDef.
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
    public Shape shape;
    public final Filter filter = new Filter();
}
