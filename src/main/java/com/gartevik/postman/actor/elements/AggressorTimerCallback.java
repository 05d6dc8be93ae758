/*
 * Callback for the aggressor's countdown; when the countdown fires, it clears the owner's captured
 * flag so the owner can grab the parcel again.
 */
package com.gartevik.postman.actor.elements;

import com.gartevik.postman.util.CountdownTimer;
import com.gartevik.postman.util.TimerCallback;

final class AggressorTimerCallback implements TimerCallback {
	final AggressorElement owner;

	AggressorTimerCallback(AggressorElement aggressorElement) {
		this.owner = aggressorElement;
	}

	@Override
	public final void onTick(CountdownTimer countdownTimer) {
		owner.captured = false;
	}
}
