/*
 * Ends a forward page scroll by re-enabling touch, then highlighting the dot for whatever
 * currentPage holds at that moment. An Exception from selectDot is printed and not rethrown.
 */
package com.gartevik.postman.actor.episodes;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

/**
 * Runs when nextPage's move ends. Touch is restored before the dot highlight, so a throwing
 * highlight cannot leave the view locked.
 */
final class NextPageScrollEnd implements OnActionCompleted {
final LevelView	view;
	
	NextPageScrollEnd(final LevelView view){
		this.view = view;
	}
	@Override
	public final void completed (final Action action) {
		view.unlockTouch();
		try {
			view.pageIndicator.selectDot(view.currentPage);
		} catch (Exception e) {
		e.printStackTrace();
		}
	}
}
