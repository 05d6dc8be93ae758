/*
 * Fades an actor's alpha to a clamped target, using pooled instances from create that finish
 * returns to the pool. setTarget records start alpha and delta; act maps advance's progress onto
 * that range and, once done, snaps to the end, or to the start when reversed.
 */
package com.gartevik.postman.tween.action;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.ActionResetingPool;

public final class FadeStep extends TweenStep {
	
	private final static ActionResetingPool<FadeStep> pool = new FadePool();
	public static FadeStep create(float alpha, float duration) {
		FadeStep step = pool.obtain();
		// Clamped to 0..1, so 1.5 becomes 1.
		step.endAlpha = Math.min(Math.max(alpha, 0f), 1f);
		step.duration = duration;
		// A duration of 0 makes this infinite, but advance then marks the step done on the first
		// act.
		step.invDuration = 1f/duration;
		return step;
	}
	
	protected float endAlpha = 0f;
	protected float startAlpha, alphaDelta = 0f;
	
	@Override
	public final void setTarget (Actor newTarget) {
		// A reversed step keeps the start from its forward run so it fades back there.
		if (reversed) {
			target = newTarget;
			done = false;
		} else {
			target = newTarget;
			startAlpha = target.color.a;
			alphaDelta = endAlpha - target.color.a;
			elapsed = 0f;
			done = false;
		}
	}

	@Override
	public final void act (float delta) {
		float percent = advance(delta);
		if (done) {
			
			if (reversed) {
				target.color.a = startAlpha;
			} else {
				target.color.a = endAlpha;
			}
		
		} else {
			float a = startAlpha + percent*alphaDelta;
			// Clamped to 0..1 in case the interpolated percent leaves that range.
			target.color.a = Math.min(Math.max(a, 0f), 1f);
		}
	}

	@Override
	public final void finish () {
		super.finish();
		pool.free(this);
	}

	@Override
	public final Action copy () {
		FadeStep copy = FadeStep.create(endAlpha, duration);
		if (interpolator!=null) copy.setInterpolator(interpolator.copy());
		return copy;
	}

	@Override
	public final void reset () {
		super.reset();
		if (target != null) target.color.a = startAlpha;
	}

}
