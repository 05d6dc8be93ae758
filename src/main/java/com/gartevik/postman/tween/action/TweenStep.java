/*
 * Base of the pooled tween steps, holding target, timing, direction and an optional interpolator.
 * Subclasses call advance from act to get progress and check done, and reset restores a forward,
 * linear, unstarted state before reuse.
 */
package com.gartevik.postman.tween.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Interpolator;

public abstract class TweenStep extends TweenAction {

	protected Actor target;
	protected float elapsed, duration, invDuration;
	protected boolean done, reversed = false;
	protected Interpolator interpolator;

	@Override
	public boolean isDone () {
		return done;
	}
	
	@Override
	public void finish () {
		super.finish();
		if (interpolator!=null) {
			interpolator.finished();
		}
	}


	public final TweenStep setInterpolator (Interpolator interpolator) {
		this.interpolator = interpolator;
		return this;
	}
	
	protected final float advance (float delta) {
		elapsed += delta;
		float percent;
		
		// Once done, percent holds elapsed, not a fraction; subclasses then use their end or start
		// values instead.
		if (reversed && elapsed <= 0f) {
			elapsed = 0f;
			done = true;
			percent = elapsed;
		
		} else if (elapsed >= duration) {
			elapsed = duration;
			done = true;
			percent = elapsed;
		
		} else {
			// E.g. duration 2 and elapsed 0.5 give 0.25 before the interpolator.
			percent = interpolator==null ? (elapsed*invDuration) : interpolator.getInterpolation(elapsed*invDuration);
		}
		
		return percent;
	}
	
	
	@Override
	public Actor getTarget () {
		return target;
	}

	@Override
	public final void reverse () {
		reversed = !reversed;
	}

	@Override
	public void reset () {
		super.reset();
		// Clearing the interpolator and direction means a pooled step starts forward with linear
		// progress.
		interpolator = null;
		reversed = false;
		elapsed = 0f;
		done = false;
	}
}
