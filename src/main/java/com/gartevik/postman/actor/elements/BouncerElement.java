/*
 * Runs a springy element that reflects the parcel's motion across its face. handleCollision tests
 * overlap in local coordinates. On a hit, it reverses and amplifies the matching velocity
 * component, locks both parcel and bouncer, plays a squash animation and a sound, and queues
 * BounceResetCallback to unlock both. More than five bounces before resetState breaks the box. The
 * method always returns false.
 */
package com.gartevik.postman.actor.elements;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.actor.ParcelBox;
import com.gartevik.postman.data.vo.ElementVO;
import com.gartevik.postman.level.GameStage;
import com.gartevik.postman.level.LevelScreen;
import com.gartevik.postman.util.ActionQueue;
import com.gartevik.postman.util.DelayedAction;

public final class BouncerElement extends BaseElement {
	public boolean bounced = false;
	private int bounceCount = 0;
	private Vector2 localPoint = new Vector2();

	public BouncerElement(ElementVO elementVO, GameStage stage) {
		super(elementVO, stage);
	}

	@Override
	public final void resetState() {
		bounced = false;
		bounceCount = 0;
	}

	@Override
	public final boolean handleCollision(ParcelBox projectile) {
		// localPoint receives the parcel position in this element's local coordinates.
		toChildCoordinates(this, projectile.x, projectile.y, localPoint);

		// Negative insets enlarge the box. For width 100, local x passes from -10 to 120. At 90 or
		// 270 degrees the exact bounds are used.
		float inX = -this.width * 0.1f;
		float inY = -this.height * 0.1f;

		if (Math.abs(rotation) == 90 || Math.abs(rotation) == 270) {
			inX = 0;
			inY = 0;
		}

		// The vertical test uses the point half the parcel's height below its position.
		boolean intersect = inX > localPoint.x
				|| this.width - inX * 2 < localPoint.x
				|| inY > localPoint.y - projectile.height / 2
				|| this.height - inY < localPoint.y - projectile.height / 2
				? false : true;

		// The two flags stop one lasting overlap from bouncing every frame until the reset
		// callback runs.
		if (intersect && !bounced && !projectile.locked) {
			bounceCount++;
			bounced = true;

			projectile.locked = true;

			if (Math.abs(rotation) == 0 || Math.abs(rotation) == 180) {
				// For example, angle -200 becomes 340 and is clamped to 300 at scale 1. Rotations
				// other than multiples of 90 only count the bounce.
				projectile.angle *= -1.7f;
				projectile.tilt *= 0.9f;
				if (projectile.angle > 300 * DisplayConfig.scale) {
					projectile.angle = 300 * DisplayConfig.scale;
				}

				if (projectile.angle < -300 * DisplayConfig.scale) {
					projectile.angle = -300 * DisplayConfig.scale;
				}

			}

			if (Math.abs(rotation) == 90 || Math.abs(rotation) == 270) {
				projectile.tilt *= -1.7f;
				projectile.angle *= 0.9f;
				if (projectile.tilt > 300 * DisplayConfig.scale) {
					projectile.tilt = 300 * DisplayConfig.scale;
				}

				if (projectile.tilt < -300 * DisplayConfig.scale) {
					projectile.tilt = -300 * DisplayConfig.scale;
				}

			}
			// Squashes to 1.2 by 0.7 over 0.1 seconds, then returns to full size.
			final Action scaleBig = ScaleTo.$(1.2f, 0.7f, 0.1f);
			final Action scaleSmall = ScaleTo.$(1, 1, 0.1f);
			final Action seq = Sequence.$(scaleBig, scaleSmall);

			this.action(seq);

			ActionQueue.add(new DelayedAction(0.2f, false, new BounceResetCallback(this, projectile)));

			// bounceCount is cleared only in resetState, so a sixth bounce before reset breaks
			// the box.
			if (bounceCount > 5) {
				((LevelScreen)game).onBoxBroken();
			}

			game.data.sounds.playSound("boing");
		}
		return false;
	}


}
