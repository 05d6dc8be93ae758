/*
 * Draws a car with a catapult arm behind it and aims the arm at a height. aimAt rotates the arm
 * about its pivot and returns the launch point, and swing plays a short pull-back and bounce from
 * the aimed angle.
 */
package com.gartevik.postman.actor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RotateTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.manager.GameAssets;

public final class CatapultCar extends Group {

    // A car with an adjustable catapult arm

    private Image arm;

    public CatapultCar(GameAssets resources) {
        Image body = new Image(resources.getRegion("car"));
        arm = new Image(resources.getRegion("cata"));
        // The origin is the arm's pivot, which aimAt also uses as the centre of its reach circle.
        arm.originX = 107 * DisplayConfig.scaleX;
        arm.originY = 18 * DisplayConfig.scaleY;
        arm.x = -42 * DisplayConfig.scaleX;
        arm.y = 46 * DisplayConfig.scaleY;
        arm.rotation = -30;
        addActor(arm);
        addActor(body);
    }

    public Vector2 aimAt(float y) {
        // rotate the arm towards the given height and return the launch position
        float radius = 87 * DisplayConfig.scale;
        Vector2 pos = new Vector2(x + arm.x + arm.originX, this.y + arm.y + arm.originY);
        // a starts as the squared horizontal reach on an 87-unit circle around the pivot at height
        // y; below zero the height is out of reach, so the arm keeps its angle and the launch x
        // falls back to the pivot.
        float a = radius * radius - (y - pos.y) * (y - pos.y);
        if (a >= 0) {
            a = (float) Math.sqrt(a);

            // Converts radians to degrees. Example: dy = r/2 gives a = 0.866r, atan(1.732) = 60,
            // rotation -30; a height below the pivot gives a negative angle, forced to 90, so
            // rotation 0.
            float angle = (float) Math.atan(a / (y - pos.y)) * 57.295776f;
            if (angle < 0) {
                angle = 90;
            }
            arm.rotation = -(90 - angle);
        }
        if (a < 0) {
            a = 0;
        }
        if (y > DisplayConfig.scaleY * 110) {
            y = 110 * DisplayConfig.scaleY;
        }
        return new Vector2(pos.x - a, y);
    }

    public void swing() {
        float backAngle = -50.0f;
        arm.clearActions();
        // Pull-back is 50 degrees and stops at -90: from -30 the arm goes to -80, from -60 only to
        // -90.
        float d = arm.rotation + backAngle < -90 ? -90 : arm.rotation + backAngle;

        Sequence swingAction = Sequence.$(RotateTo.$(d, 0.10f), RotateTo.$(d + 10, 0.1f), RotateTo.$(d, 0.10f), RotateTo.$(arm.rotation, 2.0f));
        arm.action(swingAction);
    }

}
