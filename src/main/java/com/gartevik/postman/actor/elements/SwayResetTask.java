/*
 * Callback that puts a swaying element back at its base position with a fresh random phase and
 * direction, resumes swaying, and fades it in over 0.7 seconds.
 */
package com.gartevik.postman.actor.elements;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.gartevik.postman.util.Callback;

final class SwayResetTask implements Callback {
    final SwayingElement owner;

    SwayResetTask(SwayingElement owner) {
        this.owner = owner;
    }

    @Override
    public final void invoke() {
        owner.x =owner.baseX;
        owner.y =owner.baseY;
        owner.elapsed = MathUtils.random(0f, 3f);
        // Because turnTime is drawn between elapsed and 6, the first turn comes within 6 minus
        // elapsed seconds.
        owner.turnTime = MathUtils.random(owner.elapsed, 6);
        // random(1) returns 0 or 1, so the direction is a coin flip.
        if(MathUtils.random(1)==0){
            owner.speed=20;
        }else{
            owner.speed=-20;
        }
        owner.swaying=true;
        FadeIn fadeIn = FadeIn.$(0.7f);
        owner.action(fadeIn);
    }
}
