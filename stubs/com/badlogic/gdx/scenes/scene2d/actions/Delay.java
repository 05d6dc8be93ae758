// Stands in for old libGDX's com.badlogic.gdx.scenes.scene2d.actions.Delay; here $(duration) alone just waits.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Delay extends AnimationAction {
    private static final ActionResetingPool<Delay> pool = new ActionResetingPool<Delay>(4, 100) {
        @Override
        protected Delay newObject() {
            return new Delay();
        }
    };

    public static Delay $(float duration) {
        Delay action = pool.obtain();
        action.duration = duration;
        return action;
    }

    @Override
    public void setTarget(Actor actor) {
        start(actor);
    }

    @Override
    public void act(float delta) {
        advance(delta);
        endIfDone();
    }

    @Override
    public void finish() {
        super.finish();
        pool.free(this);
    }

    @Override
    public Action copy() {
        Delay action = $(duration);
        if (interpolator != null) action.setInterpolator(interpolator.copy());
        return action;
    }
}
