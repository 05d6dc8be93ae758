/*
 * Ends a snap-back by re-enabling touch, then selecting the dot of currentPage as it stands when
 * the move finishes. An Exception there is printed and not rethrown.
 */
package com.gartevik.postman.actor.episodes;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

/**
 * Runs when the snap-back after a short swipe ends. Touch is restored before the dot is
 * highlighted.
 */
final class SnapBackScrollEnd implements OnActionCompleted {
	final LevelView	view;

	SnapBackScrollEnd(final LevelView view){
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
