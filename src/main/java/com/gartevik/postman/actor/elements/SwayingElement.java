/*
 * Element that drifts left and right at a constant speed and reverses whenever its elapsed time
 * passes turnTime. It mirrors itself to face the direction of travel. Its base position is
 * captured at construction for resets, and it never reports a collision.
 */
package com.gartevik.postman.actor.elements;

import com.badlogic.gdx.math.MathUtils;
import com.gartevik.postman.actor.ParcelBox;
import com.gartevik.postman.data.vo.ElementVO;
import com.gartevik.postman.level.GameStage;

public final class SwayingElement extends BaseElement {
    float elapsed = 0;
    float turnTime;

    private float spare =0f;
    float baseX;
    float baseY;
    float speed=0;

    public boolean swaying = true;
    public float swayAmount =0;
    public float swayOffset =0;


    public SwayingElement(ElementVO elementVo, GameStage levelScreen) {
        super(elementVo, levelScreen);
        // The scaleX mirror flips around this origin.
        originX = 40;
        baseX =x;
        baseY =y;
        speed=20;
        elapsed = MathUtils.random(0f, 3f);
        turnTime = MathUtils.random(elapsed, 6);

    }

    @Override
    public void act(float delta) {
        if (swaying) {
            elapsed += delta;
            // After a reversal the count restarts at 0 but turnTime stays the same, so each later
            // swing lasts turnTime seconds. With speed 20 and turnTime 4, that is 80 units per
            // swing.
            if (elapsed > turnTime) {
                speed = speed * -1;
                elapsed = 0;
            }


            x += speed * delta;
            if(speed<0){
                scaleX = -1f;
            }
            else{
                scaleX = 1f;
            }
        }
        super.act(delta);
    }

    @Override
    public boolean handleCollision(ParcelBox actor) {
        return false;

    }

    @Override
    public void resetState() {
        x = baseX;
        y = baseY;
        // Restores full opacity at once, without SwayResetTask's fade. elapsed, turnTime and speed
        // keep their current values.
        this.color.a = 1;
        swaying = true;



    }


    @Override
    public void release() {
        super.release();
    }



}
