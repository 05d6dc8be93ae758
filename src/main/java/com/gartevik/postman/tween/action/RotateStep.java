/*
 * Rotates an actor by a relative amount, using pooled instances from create that finish returns to
 * the pool. setTarget takes the current rotation as start; act adds advance's share of amount and,
 * once done, snaps to start plus amount, or back to start when reversed.
 */
package com.gartevik.postman.tween.action;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.ActionResetingPool;

public final class RotateStep extends TweenStep {

	private final static ActionResetingPool<RotateStep> pool = new RotatePool();
	public static RotateStep create(float amount, float duration) {
		RotateStep step = pool.obtain();
		step.amount = amount;
		step.duration = duration;
		step.invDuration = 1f/duration;
		return step;
	}
	
	protected float amount;
	protected float startRotation, rotationDelta;
	
	@Override
	public final void setTarget (Actor newTarget) {
		// A reversed step keeps the start from its forward run so it turns back there.
		if (reversed) {
			target = newTarget;
			done = false;
		} else {
			target = newTarget;
			startRotation = target.rotation;
			rotationDelta = amount;
			elapsed = 0f;
			done = false;
		}
	}

	@Override
	public final void act (float delta) {
			float percent = advance(delta);
			if (done) {
				
				if (reversed){
					target.rotation = startRotation;
				}
				else{
					target.rotation = startRotation + amount;
				}
			
			} else {
				// E.g. start 30, amount 90 and percent 0.5 give 75; done sets 120.
				target.rotation = startRotation + rotationDelta*percent;
			}
	}

	@Override
	public final void finish () {
		super.finish();
		pool.free(this);
	}

	@Override
	public final Action copy () {
		RotateStep copy = RotateStep.create(amount, duration);
		if (interpolator!=null) copy.setInterpolator(interpolator.copy());
		return copy;
	}

	@Override
	public final void reset () {
		super.reset();
		// Reset puts the actor back at the recorded start rotation.
		if (target != null) target.rotation = startRotation;
	}


}
