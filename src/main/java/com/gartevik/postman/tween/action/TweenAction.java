package com.gartevik.postman.tween.action;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Base for pooled tween actions that can play backwards.
 */
public abstract class TweenAction extends Action {
	/** Toggles the playback direction of this action. */
	public abstract void reverse ();
}
