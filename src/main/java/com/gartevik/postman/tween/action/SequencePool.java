/*
 * Pooled allocator that recycles SequenceTween instances, creating a new one only when the pool is
 * empty.
 */
package com.gartevik.postman.tween.action;

import com.badlogic.gdx.scenes.scene2d.actions.ActionResetingPool;

final class SequencePool extends ActionResetingPool<SequenceTween> {

    SequencePool() {
        super(4, 100);
    }

    @Override
    protected final SequenceTween newObject() {
        return new SequenceTween();
    }
}
