package com.gartevik.postman.actor.episodes;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

/**
 * Runs when nextPage's move ends. Touch is restored before the dot highlight, so a throwing
 * highlight cannot leave the view locked.
 */
final class PageScrollEnd1 implements OnActionCompleted {
final LevelView	view;
	
	PageScrollEnd1(final LevelView view){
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
