/*
 * Runs 0.2 seconds after a bounce. It clears the bouncer's bounced flag and unlocks the parcel so
 * both can take part in the next bounce.
 */
package com.gartevik.postman.actor.elements;

import com.gartevik.postman.actor.ParcelBox;
import com.gartevik.postman.util.Callback;

final class BounceResetCallback implements Callback {
	private final ParcelBox target;
	final BouncerElement owner;

	BounceResetCallback(BouncerElement bouncerElement, ParcelBox projectile) {
		this.owner = bouncerElement;
		this.target = projectile;
	}

	@Override
	public final void invoke() {
		owner.bounced = false;
		this.target.locked = false;
	}
}
