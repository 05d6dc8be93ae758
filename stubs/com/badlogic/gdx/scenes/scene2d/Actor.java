// Stands in for old libGDX's com.badlogic.gdx.scenes.scene2d.Actor (scene2d before 0.9.6: public fields, actions, touch focus on the stage).
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public abstract class Actor {
    public Group parent;
    protected Stage stage;
    public final String name;
    public boolean touchable = true;
    public boolean visible = true;
    public float x, y, width, height, originX, originY, scaleX = 1, scaleY = 1, rotation;
    public final Color color = new Color(1, 1, 1, 1);
    protected final ArrayList<Action> actions = new ArrayList<Action>();
    private boolean toRemove;

    public Actor() {
        this(null);
    }

    public Actor(String name) {
        this.name = name;
    }

    public abstract void draw(SpriteBatch batch, float parentAlpha);

    /** Coordinates are the actor's own; true takes the touch (and the pointer's focus). */
    public boolean touchDown(float x, float y, int pointer) {
        return false;
    }

    public void touchUp(float x, float y, int pointer) {
    }

    public void touchDragged(float x, float y, int pointer) {
    }

    /** The actor at the point (in the actor's own coordinates), or null. */
    public abstract Actor hit(float x, float y);

    /** Runs the actions; a finished one is taken off, its listener told (once), then finished. */
    public void act(float delta) {
        if (actions.isEmpty()) return;
        for (Action action : actions.toArray(new Action[0])) {
            if (!actions.contains(action)) continue;
            action.act(delta);
            if (action.isDone() && actions.remove(action)) {
                action.callActionCompletedListener();
                action.finish();
            }
        }
    }

    public void action(Action action) {
        action.setTarget(this);
        actions.add(action);
    }

    public void clearActions() {
        actions.clear();
    }

    public void remove() {
        if (parent != null) parent.removeActor(this);
    }

    /** Turns stage coordinates into this actor's own. */
    public void toLocalCoordinates(Vector2 point) {
        if (parent != null) parent.toLocalCoordinates(point);
        Group.toChildCoordinates(this, point.x, point.y, point);
    }

    /** A marked actor is taken out of its group after its next act. */
    public void markToRemove(boolean remove) {
        toRemove = remove;
    }

    public boolean isMarkedToRemove() {
        return toRemove;
    }

    void setStage(Stage stage) {
        this.stage = stage;
    }
}
