/*
 * Draws a box centred on its position, with a rotor group on top that holds rocket elements. act
 * spins the rotor while it is spinning and enabled. When tilt changes sign, act flips the upright
 * flag and tells every element to lean the matching way. Elements are added on top and launched
 * last-in first-out. clearAll empties the rotor and cancels all timers in the shared ActionQueue.
 */
package com.gartevik.postman.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.gartevik.postman.actor.elements.AggressorElement;
import com.gartevik.postman.actor.elements.RocketCandyElement;
import com.gartevik.postman.actor.elements.RocketActor;
import com.gartevik.postman.level.LevelScreen;
import com.gartevik.postman.manager.GameAssets;
import com.gartevik.postman.util.ActionQueue;

import java.util.ArrayList;

public final class ParcelBox extends Group {

    public LevelScreen game;
    public Image box;
    public Group rotor;
    private GameAssets resources;

    public float angle = 0;
    public float tilt = 0;
    public float wobble = 0;
    public boolean locked = false;
    public boolean enabled = true;
    public float spinSpeed = 0;
    public boolean spinning = false;

    public int count = 0;
    public boolean flagged = false;
    private boolean upright = true;
    private ArrayList<RocketActor> elements;
    public AggressorElement holder;

    public ParcelBox(LevelScreen game) {
        this.game = game;
        resources = game.data.assets;
        box = new Image(resources.getRegion("box"));
        box.x = -box.width / 2;
        box.y = -box.height / 2;
        this.width = box.width;
        this.height = box.height;
        addActor(box);
        rotor = new Group();
        addActor(rotor);
        elements = new ArrayList<RocketActor>();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (spinning && enabled) {
            // spinSpeed is in degrees per second, scaled by the frame time.
            rotor.rotation = rotor.rotation + (spinSpeed * delta);
        }
        // Elements are re-synced only when tilt crosses zero, not every frame; a tilt of exactly 0
        // counts as upright.
        if (tilt >= 0 && !upright) {
            upright = true;
            syncElements();
        } else if (tilt < 0 && upright) {
            upright = false;
            syncElements();
        }
    }

    private void syncElements() {
        for (int i = 0; i < this.elements.size(); i++) {
            this.elements.get(i).setLeaning(upright);
        }
    }

    public void reset() {
        angle = 0;
        tilt = 0;
    }

    @Override
    public Actor hit(float x, float y) {
        // Accepts points within a full width and full height of this.x, this.y, so the touch zone
        // is twice the box in each direction.
        if (x > this.x - this.width && x < this.x + this.width && y > this.y - this.height
                && y < this.y + this.height) {
            return this;
        }
        return null;
    }

    public void addElement(RocketCandyElement candy) {
        RocketActor c = new RocketActor(game, candy.getCandyType());
        // A new element takes the current lean to match those already on the rotor.
        c.setLeaning(upright);
        elements.add(c);
        rotor.addActor(c);
    }

    public void popElement() {
        if (elements.size() > 0) {
            // Launches the most recently added element and drops it from the list; an empty list
            // does nothing.
            elements.get(elements.size() - 1).launch();
            elements.remove(elements.size() - 1);
        }
    }

    public void clearAll() {
        elements.clear();
        rotor.clear();
        rotor.rotation = 0;
        ActionQueue actionQueue = ActionQueue.getInstance();
        for (int i = 0; i < actionQueue.actions.size(); i++) {
            actionQueue.actions.get(i).timer.cancel();
        }
        actionQueue.actions.clear();
        // After this, a later act re-syncs only if tilt is negative.
        upright = true;
    }

}
