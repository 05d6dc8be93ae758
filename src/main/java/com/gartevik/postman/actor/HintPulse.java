/*
 * Shows a hint border centred on the group's origin and pulses its scale as time passes.
 */
package com.gartevik.postman.actor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.gartevik.postman.level.GameStage;

public final class HintPulse extends Group {

    // A hint border that keeps pulsing in scale

    private Image border;
    GameStage resources;
    private double time;

    public HintPulse(GameStage resources) {
        this.resources = resources;
        border = new Image((resources.manager.getRegion("hintBorder")));
        border.x = -1f * border.width / 2;
        border.y = -1f * border.height / 2;
        addActor(border);
    }

    @Override
    public void act(float dt) {
        this.time += dt;
        // 0.0174533 converts degrees to radians, so the sine turns at 300 degrees per second
        // (period 1.2 s); (sin + 1) / 40 + 0.95 keeps the scale between 0.95 and 1.0.
        float s = (float) (((Math.sin(time * 0.01745329238474369 * 300.0) + 1.0) / 40.0) + 0.95);
        this.scaleX = s;
        this.scaleY = s;
    }

}
