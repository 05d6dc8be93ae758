/*
 * Runs when a rocket's fade-out finishes. It removes the rocket image from its parent, then
 * removes the container group itself.
 */
package com.gartevik.postman.actor.elements;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

final class RemoveOnCompletedListener implements OnActionCompleted {
	final RocketLaunchCallback owner;
	private final Group container;

	RemoveOnCompletedListener(RocketLaunchCallback owner, Group container) {
		this.owner = owner;
		this.container = container;
	}

	@Override
	public final void completed(Action action) {

		this.owner.rocket.rocketImage.remove();

		this.container.remove();
	}

}
