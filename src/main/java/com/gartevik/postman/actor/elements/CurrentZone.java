/*
 * Parcel-turning zone that only acts at rotation 0 or 180. handleCollision tests the parcel
 * against a region on one side of the zone, and pushActor shifts the parcel's angle by its wobble.
 * At any other rotation the zone has no effect.
 */
package com.gartevik.postman.actor.elements;

import com.gartevik.postman.actor.ParcelBox;
import com.gartevik.postman.data.vo.ElementVO;
import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.level.GameStage;

/**
 * Zone that turns parcels passing over it. handleCollision always returns false, so it never
 * blocks them.
 */
public final class CurrentZone extends BaseElement {
	public CurrentZone(ElementVO vo, GameStage stage) {
		super(vo, stage);
	}

	private void pushActor(ParcelBox box) {
		if (this.rotation == 0) {
			// Rotation 0 lowers the angle and rotation 180 raises it by wobble * 700 * scaleY. For
			// example, wobble 0.01 with scaleY 1 changes the angle by 7 on every call.
			box.angle -= box.wobble * 700 * DisplayConfig.scaleY;
		}
		if (this.rotation == 180) {
			box.angle += box.wobble * 700 * DisplayConfig.scaleY;
		}
	}

	@Override
	public final boolean handleCollision(ParcelBox actor) {

		// At rotation 0 the region spans x to x + width, and y from 230 * scaleY below up to width
		// / 4 above. At 180 the same region is mirrored through the origin.
		if (rotation == 0 && actor.x > x && actor.x < x + width && actor.y < y + width / 4.0f && actor.y > y - 230 * DisplayConfig.scaleY) {
			pushActor(actor);

		} else if (rotation == 180 && actor.x < x && actor.x > x - width && actor.y > y - width / 4.0f && actor.y < y + 230 * DisplayConfig.scaleY) {
			pushActor(actor);
		}
		return false;
	}

}
