// Stands in for old libGDX's com.badlogic.gdx.scenes.scene2d.actions.FadeOut.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class FadeOut extends AnimationAction {
    private static final ActionResetingPool<FadeOut> pool = new ActionResetingPool<FadeOut>(4, 100) {
        @Override
        protected FadeOut newObject() {
            return new FadeOut();
        }
    };

    protected float start;

    public static FadeOut $(float duration) {
        FadeOut action = pool.obtain();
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
        target.color.a = start - start * alpha;
        endIfDone();
    }

    @Override
    public void finish() {
        super.finish();
        pool.free(this);
    }

    @Override
    public Action copy() {
        FadeOut action = $(duration);
        if (interpolator != null) action.setInterpolator(interpolator.copy());
        return action;
    }
}
