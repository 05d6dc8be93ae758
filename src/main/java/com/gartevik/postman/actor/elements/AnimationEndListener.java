/*
 * Resets the first of the spawner's animActors to frame 0 whenever a watched frame animation ends
 * on frame 10.
 */
package com.gartevik.postman.actor.elements;

import com.gartevik.postman.actor.FrameAnimation;
import com.gartevik.postman.actor.FrameAnimationListener;

/**
 * Rewinds the spawner's first animation when any watched animation finishes on frame 10.
 */
final class AnimationEndListener implements FrameAnimationListener {
    final SpawnerElement owner;

    AnimationEndListener(SpawnerElement owner) {
        this.owner = owner;
    }

    @Override
    public final void onFinished(FrameAnimation frameAnimation) {
        // Other end frames are ignored.
        if (frameAnimation.getFrame()==10) {
            // Requires animActors to hold at least one actor, or get(0) throws.
            owner.animActors.get(0).setFrame(0);
        }
    }
}
