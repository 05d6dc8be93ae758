// Stands in for old libGDX's Box2D com.badlogic.gdx.physics.box2d.World: keeps its bodies; simulates nothing.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Iterator;

public class World {
    public final ArrayList<Body> bodies = new ArrayList<Body>();
    private final Vector2 gravity;
    private final boolean doSleep;

    public World(Vector2 gravity, boolean doSleep) {
        this.gravity = gravity;
        this.doSleep = doSleep;
    }

    public Body createBody(BodyDef def) {
        Body body = new Body(def);
        bodies.add(body);
        return body;
    }

    public void destroyBody(Body body) {
        bodies.remove(body);
    }

    public Iterator<Body> getBodies() {
        return bodies.iterator();
    }

    /**
     * Empty, unlike Box2D, which moves and collides the bodies, so positions here never change.
     */
    public void step(float timeStep, int velocityIterations, int positionIterations) {
    }

    public void dispose() {
        bodies.clear();
    }
}
