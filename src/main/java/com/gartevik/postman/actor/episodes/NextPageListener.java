/*
 * Click listener for the right arrow that pages the owning LevelView forward through nextPage.
 */
package com.gartevik.postman.actor.episodes;

import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.badlogic.gdx.scenes.scene2d.actors.Button.ClickListener;

final class NextPageListener implements ClickListener {
	
final LevelView	view;
	
	NextPageListener(final LevelView view){
		this.view = view;
	}
	@Override
	public final void clicked (final Button btn) {
		view.nextPage();
	}
}
