// Stands in for old libGDX's com.badlogic.gdx.scenes.scene2d.Action (scene2d before 0.9.6).
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
    protected OnActionCompleted listener;

    public abstract void setTarget(Actor actor);

    public abstract void act(float delta);

    public abstract boolean isDone();

    public abstract Action copy();

    public abstract Actor getTarget();

    /** Called once the action is taken off its actor. */
    public void finish() {
    }

    /** Tells the listener, once: the listener is dropped after it is called. */
    public void callActionCompletedListener() {
        OnActionCompleted l = listener;
        listener = null;
        if (l != null) l.completed(this);
    }

    public Action setCompletionListener(OnActionCompleted listener) {
        this.listener = listener;
        return this;
    }

    /** Makes a pooled action fresh again. */
    public void reset() {
        listener = null;
    }
}
