// Stands in for old libGDX's com.badlogic.gdx.scenes.scene2d.actions.MoveBy.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class MoveBy extends AnimationAction {
    private static final ActionResetingPool<MoveBy> pool = new ActionResetingPool<MoveBy>(4, 100) {
        @Override
        protected MoveBy newObject() {
            return new MoveBy();
        }
    };

    protected float x, y, startX, startY;

    public static MoveBy $(float x, float y, float duration) {
        MoveBy action = pool.obtain();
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
        target.x = startX + x * alpha;
        target.y = startY + y * alpha;
        endIfDone();
    }

    @Override
    public void finish() {
        super.finish();
        pool.free(this);
    }

    @Override
    public Action copy() {
        MoveBy action = $(x, y, duration);
        if (interpolator != null) action.setInterpolator(interpolator.copy());
        return action;
    }
}
