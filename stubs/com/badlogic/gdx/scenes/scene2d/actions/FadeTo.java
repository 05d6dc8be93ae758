// Stands in for old libGDX's com.badlogic.gdx.scenes.scene2d.actions.FadeTo.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class FadeTo extends AnimationAction {
    private static final ActionResetingPool<FadeTo> pool = new ActionResetingPool<FadeTo>(4, 100) {
        @Override
        protected FadeTo newObject() {
            return new FadeTo();
        }
    };

    protected float alpha, start;

    public static FadeTo $(float alpha, float duration) {
        FadeTo action = pool.obtain();
        action.alpha = alpha;
        action.duration = duration;
        return action;
    }

    @Override
    public void setTarget(Actor actor) {
        start(actor);
        start = actor.color.a;
    }

    @Override
    public void act(float delta) {
        float alpha = advance(delta);
        target.color.a = start + (this.alpha - start) * alpha;
        endIfDone();
    }

    @Override
    public void finish() {
        super.finish();
        pool.free(this);
    }

    @Override
    public Action copy() {
        FadeTo action = $(this.alpha, duration);
        if (interpolator != null) action.setInterpolator(interpolator.copy());
        return action;
    }
}
