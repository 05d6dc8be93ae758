package com.gartevik.postman.actor.elements;

import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.actor.ParcelBox;
import com.gartevik.postman.data.vo.ElementVO;
import com.gartevik.postman.level.GameStage;

public final class BoostZoneElement extends BaseElement {
	public BoostZoneElement(ElementVO elementVO, GameStage stage) {
		super(elementVO, stage);
		// The collision body is 90% of the drawn height.
		height *= 0.9f;
	}

	private void pushPlayer(ParcelBox projectile) {
		// Pushes only while vertical speed is under 200*scaleY and the item has effects.
		// Each frame adds wobble*700*scaleY, so wobble 0.1 at scale 1 adds 70.
		if (rotation == 0 && projectile.angle < 200 * DisplayConfig.scaleY && this.itemCore.effects.size() > 0) {
			projectile.angle += projectile.wobble * 700 * DisplayConfig.scaleY;

		}
		if (rotation == 180 && projectile.angle > -200 * DisplayConfig.scaleY && this.itemCore.effects.size() > 0) {
			projectile.angle -= projectile.wobble * 700 * DisplayConfig.scaleY;

		}
	}


	@Override
	public final boolean handleCollision(ParcelBox projectile) {
		boolean intersect = false;
		// Push band: 130*scaleY above the zone at rotation 0, below it at 180. Inside the
		// body only intersect is reported. Other rotations never match.
		if (rotation == 0 && projectile.x > this.x && projectile.x < this.x + width && projectile.y > this.y + height && projectile.y < this.y + height + 130 * DisplayConfig.scaleY) {
			pushPlayer(projectile);
		} else if (rotation == 0 && projectile.x > this.x && projectile.x < this.x + width && projectile.y > this.y && projectile.y < this.y + height) {
			intersect = true;
		}
		if (rotation == 180 && projectile.x < this.x && projectile.x > this.x - width && projectile.y > this.y - height - 130 * DisplayConfig.scaleY && projectile.y < this.y) {
			pushPlayer(projectile);
		} else if (rotation == 180 && projectile.x < this.x && projectile.x > this.x - width && projectile.y < this.y && projectile.y > this.y - height) {
			intersect = true;
		}
		return intersect;
	}

}
