/*
 * Moves an actor to an absolute x and y, using pooled instances from create that finish returns to
 * the pool. setTarget records start and distance; act places the actor along that line by
 * advance's progress and, once done, snaps to the end, or to the start when reversed.
 */
package com.gartevik.postman.tween.action;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.ActionResetingPool;

public final class MoveStep extends TweenStep {

	private final static ActionResetingPool<MoveStep> pool = new MovePool();
	public static MoveStep create(float x, float y, float duration) {
		MoveStep step = pool.obtain();
		step.endX = x;
		step.endY = y;
		step.duration = duration;
		step.invDuration = 1f/duration;
		return step;
	}

	protected float endX, endY;
	protected float startX, startY, deltaX, deltaY;
	
	@Override
	public final void setTarget (Actor newTarget) {
		// A reversed step keeps the start from its forward run so it moves back there.
		if (reversed) {
			target = newTarget;
			done = false;
		} else {
			target = newTarget;
			startX = target.x;
			startY = target.y;
			// E.g. start x 10, end x 50 gives deltaX 40, so percent 0.25 puts x at 20.
			deltaX = endX - target.x;
			deltaY = endY - target.y;
			elapsed = 0f;
			done = false;
		}
	}
	
	@Override
	public final void act (float delta) {
		float percent = advance(delta);
		if (done) {
			
			if (reversed) {
				target.x = startX;
				target.y = startY;
			} else {
				target.x = endX;
				target.y = endY;
			}
		
		} else {
			target.x = startX + deltaX*percent;
			target.y = startY + deltaY*percent;
		}
	}

	@Override
	public final void finish () {
		super.finish();
		pool.free(this);
	}

	@Override
	public final Action copy () {
		MoveStep copy = MoveStep.create(endX, endY, duration);
		if (interpolator!=null) copy.setInterpolator(interpolator.copy());
		return copy;
	}

	@Override
	public final void reset () {
		// Reset puts the actor back at the recorded start.
		super.reset();
		if (target != null) {
			target.x = startX;
			target.y = startY;
		}
	}

}
