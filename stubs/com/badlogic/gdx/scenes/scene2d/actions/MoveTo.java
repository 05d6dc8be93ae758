// Stands in for old libGDX's com.badlogic.gdx.scenes.scene2d.actions.MoveTo.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class MoveTo extends AnimationAction {
    private static final ActionResetingPool<MoveTo> pool = new ActionResetingPool<MoveTo>(4, 100) {
        @Override
        protected MoveTo newObject() {
            return new MoveTo();
        }
    };

    protected float x, y, startX, startY;

    public static MoveTo $(float x, float y, float duration) {
        MoveTo action = pool.obtain();
        action.x = x;
        action.y = y;
        action.duration = duration;
        return action;
    }

    @Override
    public void setTarget(Actor actor) {
        start(actor);
        startX = actor.x;
        startY = actor.y;
    }

    @Override
    public void act(float delta) {
        float alpha = advance(delta);
        target.x = startX + (x - startX) * alpha;
        target.y = startY + (y - startY) * alpha;
        endIfDone();
    }

    @Override
    public void finish() {
        super.finish();
        pool.free(this);
    }

    @Override
    public Action copy() {
        MoveTo action = $(x, y, duration);
        if (interpolator != null) action.setInterpolator(interpolator.copy());
        return action;
    }
}
