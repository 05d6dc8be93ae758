package com.gartevik.postman.actor.elements;

import com.gartevik.postman.actor.FrameAnimation;
import com.gartevik.postman.actor.FrameAnimationListener;

/**
 * Rewinds the spawner's first animation when any watched animation finishes on frame 10.
 */
final class TriggerListener2 implements FrameAnimationListener {
    final SpawnerElement owner;

    TriggerListener2(SpawnerElement owner) {
        this.owner = owner;
    }

    @Override
    public final void onFinished(FrameAnimation frameAnimation) {
        // Other end frames are ignored.
        if (frameAnimation.getFrame()==10) {
            owner.animActors.get(0).setFrame(0);
        }
    }
}
