/*
 * Scales an actor to absolute x and y scales, using pooled instances from create that finish
 * returns to the pool. setTarget records start scales and their deltas; act interpolates both by
 * advance's progress and, once done, snaps to the end scales, or to the start ones when reversed.
 */
package com.gartevik.postman.tween.action;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.ActionResetingPool;

public final class ScaleStep extends TweenStep {

	private final static ActionResetingPool<ScaleStep> pool = new ScalePool();
	public static ScaleStep create(float endScaleX ,float endScaleY, float duration) {
		ScaleStep step = pool.obtain();
		step.endScaleX = endScaleX;
		step.endScaleY = endScaleY;
		step.duration = duration;
		step.invDuration = 1f/duration;
		return step;
	}
	
	protected float endScaleX ,endScaleY;
	protected float startScaleX ,startScaleY, deltaScaleX, deltaScaleY;
	
	@Override
	public final void setTarget (Actor newTarget) {
		// A reversed step keeps the start from its forward run so it scales back there.
		if (reversed) {
			target = newTarget;
			done = false;
		} else {
			target = newTarget;
			startScaleX = target.scaleX;
			deltaScaleX = endScaleX - target.scaleX;
			startScaleY = target.scaleY;
			// E.g. scaleX 1 toward 2 gives deltaScaleX 1, so percent 0.5 sets scaleX to 1.5.
			deltaScaleY = endScaleY - target.scaleY;
			elapsed = 0f;
			done = false;
		}
	}
	
	@Override
	public final void act (float delta) {
		float percent = advance(delta);
		if (done) {
			
			if (reversed) {
				target.scaleX = startScaleX;
				target.scaleY = startScaleY;
			} else {
				target.scaleX = endScaleX;
				target.scaleY = endScaleY;
			}
		
		} else {
			target.scaleX = startScaleX + deltaScaleX*percent;
			target.scaleY = startScaleY + deltaScaleY*percent;
		}
	}

	@Override
	public final void finish () {
		super.finish();
		pool.free(this);
	}

	@Override
	public final Action copy () {
		ScaleStep copy = ScaleStep.create(endScaleX, endScaleY, duration);
		if (interpolator!=null) copy.setInterpolator(interpolator.copy());
		return copy;
	}

	@Override
	public final void reset () {
		super.reset();
		// Reset puts the actor back at the recorded start scales.
		if (target != null) {
			target.scaleX = startScaleX;
			target.scaleY = startScaleY;
		}
	}

}
