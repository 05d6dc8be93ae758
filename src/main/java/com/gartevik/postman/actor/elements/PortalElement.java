/*
 * Runs a portal element. An "in" portal looks up the element named by its "goto" var and sends the
 * parcel there. handleCollision tests a box, measures the distance to the portal's x and y, and
 * shrinks the parcel on the way in for type 2. It teleports within 10 × scale, or as soon as the
 * distance grows between calls. applyPortal moves the parcel and unlocks the camera, and for type
 * 1 also reverses and clamps angle. An "out" portal only resets the parcel's scale to 1.
 */
package com.gartevik.postman.actor.elements;

import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.actor.ParcelBox;
import com.gartevik.postman.data.vo.ElementVO;
import com.gartevik.postman.level.GameStage;
import com.gartevik.postman.level.LevelScreen;
import com.gartevik.postman.util.ConfigUtils;

public final class PortalElement extends BaseElement {
    /**
     * Distance recorded on the previous overlapping call. It starts at 1000 × scale, so the first
     * overlap never counts as moving away.
     */
    private float distanceLimit = 1000 * DisplayConfig.scale;
    public int portalType = 0;
    GameStage world;
    private String direction;
    private String target;

    public PortalElement(ElementVO elementVO, GameStage stage) {
        super(elementVO, stage);
        this.world = stage;

        // Read from the item core's configuration, not the element's custom vars, so every portal of
        // the same item shares it.
        direction = ConfigUtils.getValue(this.itemCore.configuration_variables, "type");
        target = ConfigUtils.getValue(this.elementVO.customVars, "goto");
        // Integer.parseInt throws if "portalType" is missing or not a number.
        portalType = Integer.parseInt(ConfigUtils.getValue(this.itemCore.configuration_variables, "portalType"));
    }

    private void applyPortal(ParcelBox projectile) {
        this.distanceLimit = 1000 * DisplayConfig.scale;
        if (this.direction.equals("in")) {
            BaseElement targetElement = ((LevelScreen)this.world).findElement(target);
            if (this.portalType == 1) {
                projectile.x = targetElement.x + projectile.width / 3;
                // Puts the parcel above the target and a third of its width to the right. Angle
                // becomes -1.7 times itself, so -100 becomes 170, then is clamped to ±250 × scale.
                projectile.y = targetElement.y + this.height + projectile.height;
                projectile.angle = 1.7f * projectile.angle * -1;
                if (projectile.angle > 250 * DisplayConfig.scale) {
                    projectile.angle = 250 * DisplayConfig.scale;
                }
                if (projectile.angle < -250 * DisplayConfig.scale) {
                    projectile.angle = -250 * DisplayConfig.scale;
                }

            } else {
                projectile.x = targetElement.x;
                projectile.y = targetElement.y;
            }
            ((LevelScreen)this.world).cameraLocked = false;
            return;
        } else {
            return;
        }
    }

    @Override
    public final boolean handleCollision(ParcelBox projectile) {
        boolean intersect = false;
        if (this.portalType == 1) {
            // Type 1 spans x ± width/1.5 and y up to y + height. Other types use a centred box
            // whose lower edge is also taken from width.
            intersect = this.x - this.width / 1.5 > projectile.x || this.x + this.width / 1.5 < projectile.x || this.y > projectile.y || this.y + this.height < projectile.y ? false : true;
        } else {
            intersect = this.x - this.width / 2 > projectile.x || this.x + this.width / 2 < projectile.x || this.y - this.width / 2 > projectile.y || this.y + this.height / 2 < projectile.y ? false : true;
        }
        if (intersect) {
            double distance = Math.sqrt(((projectile.x - this.x) * (projectile.x - this.x)) + ((projectile.y - this.y) * (projectile.y - this.y)));
            // A larger distance than last time means the parcel is moving away, so it is sent
            // through even if it never came within the limit.
            if (this.distanceLimit < distance) {
                this.distanceLimit = 1000 * DisplayConfig.scale;
                applyPortal(projectile);
            }
            this.distanceLimit = (float) distance;
            float limit = DisplayConfig.scale * 10;
            if (distance < limit) {
                applyPortal(projectile);
            } else {
                distance -= limit;
                if (distance < 0.0d) distance = 0.0d;
                // At scale 1, distance 40 gives (40-10)/60 + 0.2 = 0.7. From about 58 on, the
                // scale caps at 1.
                float scaleSize = ((float) distance) / (70 * DisplayConfig.scale - limit);
                float parcelScale = scaleSize + 0.2f;
                if (parcelScale > 1) {
                    parcelScale = 1;
                }
                if (this.direction.equals("in")) {
                    // An "in" portal of any type but 2 leaves the parcel's scale unchanged.
                    if (this.portalType == 2) {
                        projectile.scaleY = parcelScale;
                        projectile.scaleX = parcelScale;
                    }
                } else {
                    projectile.scaleY = 1;
                    projectile.scaleX = 1;
                }
                return false;
            }
        }
        return false;
    }
}
