// Stands in for old libGDX's Box2D com.badlogic.gdx.physics.box2d.Body: keeps its place, type and fixtures.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class Body {
    public final Vector2 position;
    public final BodyDef.BodyType type;
    public final ArrayList<FixtureDef> fixtures = new ArrayList<FixtureDef>();

    Body(BodyDef def) {
        position = new Vector2(def.position.x, def.position.y);
        type = def.type;
    }

    /**
     * Keeps the def itself; Box2D copies it into a new Fixture and returns that.
     */
    public void createFixture(FixtureDef def) {
        fixtures.add(def);
    }
}
