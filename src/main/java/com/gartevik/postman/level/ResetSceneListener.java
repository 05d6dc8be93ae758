/*
 * Final step of the camera return: it removes the temporary focus actor from the level screen,
 * clears cameraFocus, turns camera following back on and unlocks the camera.
 */
package com.gartevik.postman.level;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

final class ResetSceneListener implements OnActionCompleted {
    final MoveCameraAction owner;

    ResetSceneListener(MoveCameraAction moveCameraAction) {
        this.owner = moveCameraAction;
    }

    @Override
    public final void completed(Action action) {
        // The null check only guards removeActor; the fields below are reset either way.
        if (this.owner.owner.cameraFocus != null) {
            this.owner.owner.removeActor(this.owner.owner.cameraFocus);
        }

        this.owner.owner.cameraFocus = null;
        this.owner.owner.cameraFollowing = true;
        this.owner.owner.cameraLocked = false;
    }
}
