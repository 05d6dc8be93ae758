/*
 * When a camera move action finishes, snaps the stage camera onto the shared focus actor's x and
 * y, then removes that actor from the stage.
 */
package com.gartevik.postman.level;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

final class CameraMoveEndListener implements OnActionCompleted {
    private final MainMenuStage screen;

    CameraMoveEndListener(MainMenuStage screen) {
        this.screen = screen;
    }

    @Override
    public final void completed(final Action action) {
        if (screen.cameraFocus != null) {
            screen.removeActor(screen.cameraFocus);

            screen.getCamera().position.set(screen.cameraFocus.x, screen.cameraFocus.y, 0);
        }

        // Cleared on both branches, so the stage holds no camera focus after any completed move.
        screen.cameraFocus = null;

    }
}
