/*
 * Runs several tween steps at once on one actor, using pooled instances from create that finish
 * returns to the pool. create loads the given steps into the inherited actions list and reuses
 * childDone when long enough; setTarget, reverse and reset pass to every child. act advances each
 * unfinished child and calls the completed listener on any act where no child still ran.
 */
package com.gartevik.postman.tween.action;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.ActionResetingPool;

import java.util.ArrayList;

public final class ParallelStep extends ActionGroup {


	final static ActionResetingPool<ParallelStep> pool = new ParallelPool();
	public static ParallelStep create(ArrayList<TweenStep> actions) {
		ParallelStep step = pool.obtain();
		step.actions.clear();
		// An array of length 3 is kept for a later call with 2 steps; only the first 2 entries are
		// cleared, and only those are read.
		if(step.childDone == null || step.childDone.length < actions.size())step.childDone = new boolean[actions.size()];
		for(int i = 0; i < actions.size();i++){step.childDone[i] = false;}
		for(int i = 0, n = actions.size(); i < n; i++)
			step.actions.add(actions.get(i));
		return step;
	}
	
	protected Actor target = null;
	protected boolean[] childDone;
	
	@Override
	public final void setTarget (Actor newTarget) {
		target = newTarget;
		for(int i = 0, n = actions.size(); i < n; i++)
			actions.get(i).setTarget(newTarget);
	}
	
	@Override
	public final void act (float delta) {
		// With no child steps the loop is empty, so the first act already calls the listener and
		// isDone is true.
		int size = actions.size();
		// Act
		boolean finished = true;
		for(int i = 0; i < size; i++){
			final Action action = actions.get(i);
			if (action.isDone()==false) {
				action.act(delta);
				finished = false;
			}else{
				if(!childDone[i]){
					childDone[i] = true;
					// ANDing true leaves finished unchanged; only a child that still acted sets it
					// false.
					finished &= childDone[i];
				}
			}
		}
		// Notify the listener once every child is done
		if( finished ) callActionCompletedListener();
	}
	
	@Override
	public final boolean isDone () {
		for(int i = 0, n = actions.size(); i < n; i++) {
			if (actions.get(i).isDone()==false) return false;
		}
		return true;
	}
	
	@Override
	public final void finish () {
		// The step goes back to the pool before the inherited finish runs.
		pool.free(this);
		super.finish();
	}
	
	@Override
	public final Action copy () {
		return null;
	}

	@Override
	public final Actor getTarget () {
		return target;
	}
	
	@Override
	public final void reverse () {
		for(int i = 0; i < actions.size(); i++){
			actions.get(i).reverse();
		}
	}

	
	@Override
	public final void reset () {
		super.reset();
		for(int i = 0; i < actions.size(); i++){
			actions.get(i).reset();
			// Clearing the flags lets a reset group run its children again.
			childDone[i] = false;
		}
	}

}
