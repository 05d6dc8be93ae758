/*
 * Callback that ToggleButton invokes after each touch flips its toggled state.
 */
package com.gartevik.postman.actor.widget;

public interface ToggleListener {
	public void onToggle();
}
