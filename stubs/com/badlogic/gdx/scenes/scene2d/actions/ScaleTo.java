// Stands in for old libGDX's com.badlogic.gdx.scenes.scene2d.actions.ScaleTo.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Pooled action that blends the target's scale from the values read in setTarget toward scaleX and
 * scaleY, by the alpha that advance returns.
 */
public class ScaleTo extends AnimationAction {
    private static final ActionResetingPool<ScaleTo> pool = new ActionResetingPool<ScaleTo>(4, 100) {
        @Override
        protected ScaleTo newObject() {
            return new ScaleTo();
        }
    };

    protected float scaleX, scaleY, startX, startY;

    public static ScaleTo $(float scaleX, float scaleY, float duration) {
        ScaleTo action = pool.obtain();
        action.scaleX = scaleX;
        action.scaleY = scaleY;
        action.duration = duration;
        return action;
    }

    @Override
    public void setTarget(Actor actor) {
        start(actor);
        startX = actor.scaleX;
        startY = actor.scaleY;
    }

    @Override
    public void act(float delta) {
        float alpha = advance(delta);
        target.scaleX = startX + (scaleX - startX) * alpha;
        target.scaleY = startY + (scaleY - startY) * alpha;
        endIfDone();
    }

    @Override
    public void finish() {
        super.finish();
        pool.free(this);
    }

    @Override
    public Action copy() {
        ScaleTo action = $(scaleX, scaleY, duration);
        if (interpolator != null) action.setInterpolator(interpolator.copy());
        return action;
    }
}
