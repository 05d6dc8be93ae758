/*
 * A completion handler that pans the camera back to the catapult. It moves cameraFocus
 * horizontally to the catapult's x at the current camera height, then hands off to
 * ResetSceneListener.
 */
package com.gartevik.postman.level;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.gartevik.postman.DisplayConfig;

final class MoveCameraAction implements OnActionCompleted {
    final LevelScreen owner;

    MoveCameraAction(LevelScreen levelScreen) {
        this.owner = levelScreen;
    }

    @Override
    public final void completed(Action action) {
        final float speed = 220.0f * DisplayConfig.scaleX;
        // Duration grows with distance so the pan speed stays constant. For example, 440 units at
        // scaleX 1 gives 2 s, and no distance gives 0 s.
        final float duration = Math.abs(this.owner.catapult.x - this.owner.getCamera().position.x) / speed;
        final MoveTo moveTo = MoveTo.$(this.owner.catapult.x, this.owner.getCamera().position.y, duration);
        moveTo.setCompletionListener(new ResetSceneListener(this));
        this.owner.cameraFocus.action(moveTo);
    }
}
