/*
 * Slows the parcel while it is inside the zone. Each overlapping call multiplies tilt and angle by
 * 1 − wobble/2. The method always returns false.
 */
package com.gartevik.postman.actor.elements;

import com.gartevik.postman.actor.ParcelBox;
import com.gartevik.postman.data.vo.ElementVO;
import com.gartevik.postman.level.GameStage;

public final class DampingZoneElement extends BaseElement {

    public DampingZoneElement(ElementVO elementVO, GameStage stage) {
        super(elementVO, stage);
    }

    @Override
    public final boolean handleCollision(ParcelBox projectile) {

        boolean intersect = false;
        // Left and bottom edges move in 10%, right by 20% and top by 10%.
        float inX = this.width * 0.1f;
        float inY = this.height * 0.1f;

        if (this.x + inX > projectile.x || this.x + this.width - inX * 2 < projectile.x || this.y + inY > projectile.y || this.y + this.height - inY < projectile.y) {
            intersect = false;
        } else {
            intersect = true;
        }
        if (intersect) {
            // For example, wobble 0.2 keeps 90% of each component per call.
            projectile.angle *= 1 - (projectile.wobble * 0.5f);
            projectile.tilt *= 1 - (projectile.wobble * 0.5f);
        }
        return false;
    }
}
