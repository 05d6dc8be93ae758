// Stands in for old libGDX's com.badlogic.gdx.scenes.scene2d.actions.FadeIn.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class FadeIn extends AnimationAction {
    private static final ActionResetingPool<FadeIn> pool = new ActionResetingPool<FadeIn>(4, 100) {
        @Override
        protected FadeIn newObject() {
            return new FadeIn();
        }
    };

    protected float start;

    public static FadeIn $(float duration) {
        FadeIn action = pool.obtain();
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
        target.color.a = start + (1 - start) * alpha;
        endIfDone();
    }

    @Override
    public void finish() {
        super.finish();
        pool.free(this);
    }

    @Override
    public Action copy() {
        FadeIn action = $(duration);
        if (interpolator != null) action.setInterpolator(interpolator.copy());
        return action;
    }
}
