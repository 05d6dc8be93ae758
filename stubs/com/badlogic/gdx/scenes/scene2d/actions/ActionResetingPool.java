// Stands in for old libGDX's com.badlogic.gdx.scenes.scene2d.actions.ActionResetingPool (public here): a pool that resets what it hands out.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Pool;

public abstract class ActionResetingPool<T extends Action> extends Pool<T> {
    public ActionResetingPool(int initialCapacity, int max) {
        super(initialCapacity, max);
    }

    @Override
    public T obtain() {
        T action = super.obtain();
        action.reset();
        return action;
    }
}
