// Stands in for old libGDX's com.badlogic.gdx.scenes.scene2d.actions.Sequence: runs its actions one after another on the target.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Runs pooled actions in order on one target, handing it to each action when the one before
 * finishes; finish finishes every child and pools this sequence.
 */
public class Sequence extends Action {
    private static final ActionResetingPool<Sequence> pool = new ActionResetingPool<Sequence>(4, 100) {
        @Override
        protected Sequence newObject() {
            return new Sequence();
        }
    };

    protected final ArrayList<Action> actions = new ArrayList<Action>();
    protected Actor target;
    protected int current;

    public static Sequence $(Action... actions) {
        Sequence sequence = pool.obtain();
        sequence.actions.clear();
        Collections.addAll(sequence.actions, actions);
        return sequence;
    }

    /** Each action gets the target when its turn comes, so it starts from the values the one before left. */
    @Override
    public void setTarget(Actor actor) {
        target = actor;
        current = 0;
        if (!actions.isEmpty()) actions.get(0).setTarget(actor);
    }

    @Override
    public void act(float delta) {
        if (current >= actions.size()) {
            callActionCompletedListener();
            return;
        }
        Action action = actions.get(current);
        action.act(delta);
        if (!action.isDone()) return;
        action.callActionCompletedListener();
        if (++current < actions.size()) actions.get(current).setTarget(target);
        else callActionCompletedListener();
    }

    @Override
    public boolean isDone() {
        return current >= actions.size();
    }

    @Override
    public void finish() {
        for (Action action : actions) action.finish();
        pool.free(this);
        super.finish();
    }

    @Override
    public Action copy() {
        Sequence sequence = pool.obtain();
        sequence.actions.clear();
        for (Action action : actions) sequence.actions.add(action.copy());
        return sequence;
    }

    @Override
    public Actor getTarget() {
        return target;
    }

    @Override
    public void reset() {
        super.reset();
        target = null;
        current = 0;
    }
}
