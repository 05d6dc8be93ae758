/*
 * An actor that draws nothing and never claims touches, because hit returns null, but still runs
 * its actions on each act.
 */
package com.gartevik.postman.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class InvisibleActor extends Actor {
    public InvisibleActor() {
        super();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
    }

    @Override
    public Actor hit(float x, float y) {
        // Never takes input.
        return null;
    }

}
