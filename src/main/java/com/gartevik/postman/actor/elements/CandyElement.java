/*
 * Runs a spinning collectible. On the parcel's first overlap it pops and fades out, plays a sound
 * and increments the screen's shotCount. The constructor calls resetState, so the fresh state is
 * set up in a single method that later resets reuse.
 */
package com.gartevik.postman.actor.elements;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.FadeTo;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.actor.ParcelBox;
import com.gartevik.postman.data.vo.ElementVO;
import com.gartevik.postman.level.GameStage;
import com.gartevik.postman.level.LevelScreen;

public final class CandyElement extends BaseElement {
	private float elapsed = 0f;
	private boolean eaten = false;

	public CandyElement(ElementVO elementVO, GameStage stage) {
		super(elementVO, stage);

		originX = width / 2;
		originY = height / 2;
		resetState();

		// Random starting angle between 0 and 360; act then adds 50 degrees per second.
		rotation = MathUtils.random(360);

	}


	@Override
	public final void act(float deltaTime) {
		this.rotation += 50 * deltaTime;
		super.act(deltaTime);
	}


	@Override
	public final boolean handleCollision(ParcelBox projectile) {
		boolean intersect = false;
		float inX = DisplayConfig.scaleX * 0;
		float inY = DisplayConfig.scaleY * 0;


		// Insets are zero, so the test uses the exact element rectangle.
		if (this.x + inX > projectile.x || this.x + this.width - inX * 2 < projectile.x || this.y + inY > projectile.y || this.y + this.height - inY < projectile.y) {
			intersect = false;
		} else {
			intersect = true;
		}
		// eaten keeps a lingering overlap from scoring twice. The sound and shotCount increment
		// happen once until resetState resets it.
		if (!eaten && intersect) {
			eaten = true;
			// Grows to 1.2 and shrinks to 0 while alpha goes to 1 and fades out, about 0.3 seconds
			// in all.
			final Action scaleBig = ScaleTo.$(1.2f, 1.2f, 0.1f);
			final Action scaleSmall = ScaleTo.$(0, 0, 0.2f);
			final Action fadeIn = FadeTo.$(1, 0.1f);
			final Action fadeOut = FadeOut.$(0.2f);

			final Action scaleSeq = Sequence.$(scaleBig, scaleSmall);
			final Action fadeSeg = Sequence.$(fadeIn, fadeOut);

			action(scaleSeq);
			action(fadeSeg);

			game.data.sounds.playSound("eatcandy");
			((LevelScreen)this.game).shotCount++;

		}
		return false;
	}

	@Override
	public final void resetState() {
		// Clearing pending actions first stops a half-finished pop from overriding the restored
		// alpha and 0.8 scale.
		this.clearActions();
		eaten = false;
		color.a = 1.0f;

		scaleY = 0.8f;
		scaleX = 0.8f;
	}

	@Override
	public final void release() {
		super.release();
	}
}
