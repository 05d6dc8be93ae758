// Stands in for old libGDX's Box2D com.badlogic.gdx.physics.box2d.PolygonShape: keeps a copy of its vertices.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class PolygonShape extends Shape {
    public Vector2[] vertices = new Vector2[0];

    public void set(Vector2[] vertices) {
        this.vertices = new Vector2[vertices.length];
        for (int i = 0; i < vertices.length; i++) this.vertices[i] = new Vector2(vertices[i].x, vertices[i].y);
    }
}
