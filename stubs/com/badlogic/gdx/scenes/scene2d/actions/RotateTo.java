// Stands in for old libGDX's com.badlogic.gdx.scenes.scene2d.actions.RotateTo.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class RotateTo extends AnimationAction {
    private static final ActionResetingPool<RotateTo> pool = new ActionResetingPool<RotateTo>(4, 100) {
        @Override
        protected RotateTo newObject() {
            return new RotateTo();
        }
    };

    protected float rotation, start;

    public static RotateTo $(float rotation, float duration) {
        RotateTo action = pool.obtain();
        action.rotation = rotation;
        action.duration = duration;
        return action;
    }

    @Override
    public void setTarget(Actor actor) {
        start(actor);
        start = actor.rotation;
    }

    @Override
    public void act(float delta) {
        float alpha = advance(delta);
        target.rotation = start + (rotation - start) * alpha;
        endIfDone();
    }

    @Override
    public void finish() {
        super.finish();
        pool.free(this);
    }

    @Override
    public Action copy() {
        RotateTo action = $(rotation, duration);
        if (interpolator != null) action.setInterpolator(interpolator.copy());
        return action;
    }
}
