/*
 * Delayed step of a rocket launch. It stops and detaches the flame effect, fades the rocket image
 * out over 0.1 seconds, then hands cleanup to a listener that removes the image and the container.
 */
package com.gartevik.postman.actor.elements;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.gartevik.postman.util.Callback;

final class RocketLaunchCallback implements Callback {
	final RocketActor rocket;
	private final Group container;

	RocketLaunchCallback(RocketActor rocket, Group container) {
		this.rocket = rocket;
		this.container = container;

	}

	@Override
	public final void invoke() {
		this.rocket.rocketEffect.stopEmitting();
		this.rocket.rocketEffect.remove();

		FadeOut fadeOut = FadeOut.$(0.1F);
		this.rocket.rocketImage.action(fadeOut);
		// The listener is attached right after the fade is started on the image.
		fadeOut.setCompletionListener(new RemoveOnCompletedListener(this, this.container));
	}
}
