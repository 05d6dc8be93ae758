/*
 * Animation-finished callback that makes its spawn controller play the next queued clip.
 */
package com.gartevik.postman.actor;

final class PlayNextListener implements FrameAnimationListener {
    final SpawnController owner;

    PlayNextListener(SpawnController spawnController) {
        this.owner = spawnController;
    }

    public final void onFinished(FrameAnimation animation) {
        this.owner.playNext();
    }
}
