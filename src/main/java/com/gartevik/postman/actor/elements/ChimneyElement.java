/*
 * Chimney goal element that completes the level the first time a parcel box enters a band just
 * above its top. The accepted flag makes completion fire only once, and resetState clears it.
 * handleCollision returns true only while the box is inside the chimney body itself. The
 * constructor places a pulsing hint with a backing image, and two anchor methods give points at
 * the chimney's top and bottom.
 */
package com.gartevik.postman.actor.elements;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.gartevik.postman.actor.HintPulse;
import com.gartevik.postman.actor.ParcelBox;
import com.gartevik.postman.data.vo.ElementVO;
import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.effects.PooledEffectActor;
import com.gartevik.postman.level.GameStage;
import com.gartevik.postman.level.LevelScreen;

public final class ChimneyElement extends BaseElement {
	private float elapsed;
	private boolean accepted;
	private HintPulse hint;
	private PooledEffectActor smokeEffect;

	public ChimneyElement(ElementVO vo, GameStage stage) {
		super(vo, stage);
		accepted = false;
		hint = new HintPulse(stage);
		// The hint sits at the horizontal centre, 230 * scaleY above the element's origin.
		hint.x = width / 2.0f;
		hint.y = 230 * DisplayConfig.scaleY;

		Image image = new Image(game.manager.getRegion("hintInside"));
		// The backing image is centred on the hint's point and added first, so the hint draws over
		// it.
		image.x = hint.x - image.width / 2.0f;
		image.y = hint.y - image.height / 2.0f;
		addActor(image);
		addActor(hint);
	}

	@Override
	public final void act(float deltaTime) {
		super.act(deltaTime);
		elapsed += deltaTime;
		Math.cos(elapsed / 5.0f);
	}

	@Override
	public final boolean handleCollision(ParcelBox actor) {
		boolean ret = true;
		// Top band: x strictly inside the chimney, y between the top edge and 100 * scaleY above
		// it. Example: x 100, width 50, y 0, height 200, scaleY 1. A box at (120, 250) is in the
		// band and returns false. A box at (120, 150) is in the body and returns true. A box at
		// (200, 150) returns false.
		if (actor.x > this.x && actor.x < this.x + width && actor.y > (this.y + height) && actor.y < (this.y + height + 100 * DisplayConfig.scaleY)) {

			// The flag stops repeat entries into the band from calling onLevelComplete and playing
			// the sound again.
			if (accepted == false) {
				accepted = true;
				((LevelScreen) game).onLevelComplete(this);
				itemRepository.sounds.playSound("chimneyaccept");
			}
			ret = false;
		}

		else {
			// an actor inside the chimney body keeps the default result
			if (!(actor.x > this.x && actor.x < this.x + width && actor.y > this.y && actor.y < (this.y + height))) {
				ret = false;
			}
		}
		return ret;
	}

	public final Vector2 getTopAnchor() {
		// Centre of the top edge, raised 40 * scaleY.
		return new Vector2(x + width / 2.0f, y + height + 40 * DisplayConfig.scaleY);
	}

	public final Vector2 getBottomAnchor() {
		// Centre of the bottom edge, raised 10 * scaleY.
		return new Vector2(x + width / 2.0f, y + 10 * DisplayConfig.scaleY);
	}

	@Override
	public final void resetState() {
		accepted = false;

	}

	@Override
	public final void release() {
		if (smokeEffect != null) {
			// The field is nulled after being pooled, so a second release does not return the same
			// effect twice.
			smokeEffect.returnToPool();
			smokeEffect = null;
		}

		super.release();
	}

}
