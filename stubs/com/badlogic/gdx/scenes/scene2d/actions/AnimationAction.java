// Stands in for old libGDX's com.badlogic.gdx.scenes.scene2d.actions.AnimationAction: the timed, interpolated base of the $ actions.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Interpolator;

public abstract class AnimationAction extends Action {
    protected Actor target;
    protected float duration, taken;
    protected boolean done;
    protected Interpolator interpolator;

    /** Adds the time and gives the eased share done, 0 to 1; at 1 the action is done and its listener told. */
    protected float advance(float delta) {
        taken += delta;
        if (taken >= duration) {
            taken = duration;
            done = true;
        }
        float alpha = duration > 0 ? taken / duration : 1;
        return interpolator == null || done ? alpha : interpolator.getInterpolation(alpha);
    }

    /** Completes the action after the values of its last step are set. */
    protected void endIfDone() {
        if (done) callActionCompletedListener();
    }

    public AnimationAction setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    @Override
    public boolean isDone() {
        return done;
    }

    @Override
    public Actor getTarget() {
        return target;
    }

    @Override
    public void finish() {
        super.finish();
        if (interpolator != null) interpolator.finished();
    }

    @Override
    public void reset() {
        super.reset();
        target = null;
        taken = 0;
        done = false;
        interpolator = null;
    }

    protected void start(Actor actor) {
        target = actor;
        taken = 0;
        done = false;
    }
}
