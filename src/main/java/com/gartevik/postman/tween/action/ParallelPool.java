/*
 * Supplies ParallelStep instances for ParallelStep.create, with initial capacity 4 and at most 100
 * free.
 */
package com.gartevik.postman.tween.action;

import com.badlogic.gdx.scenes.scene2d.actions.ActionResetingPool;

final class ParallelPool extends ActionResetingPool {
	ParallelPool() {
		super(4, 100);
	}
	
	@Override
	protected final Object newObject() {
		return new ParallelStep();
	}


}
