/*
 * Ends a backward page scroll by re-enabling touch, then selecting the dot that matches
 * currentPage when the move finishes. An Exception from selectDot is printed and not rethrown.
 */
package com.gartevik.postman.actor.episodes;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

/**
 * Runs when previousPage's move ends. Touch is restored first, then the dot is highlighted; the
 * highlight may throw.
 */
final class PreviousPageScrollEnd implements OnActionCompleted {
	final LevelView	view;

	PreviousPageScrollEnd(final LevelView view){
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
