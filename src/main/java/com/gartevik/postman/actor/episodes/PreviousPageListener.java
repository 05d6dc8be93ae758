/*
 * Click listener for the left arrow; it calls previousPage on the owning LevelView, which returns
 * to the main menu from page 0.
 */
package com.gartevik.postman.actor.episodes;

import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.badlogic.gdx.scenes.scene2d.actors.Button.ClickListener;

final class PreviousPageListener implements ClickListener {
	
final LevelView	view;
	PreviousPageListener	(final LevelView view){
		this.view = view;
	}
	@Override
	public final void clicked (final Button btn) {
		view.previousPage();
	}
}
