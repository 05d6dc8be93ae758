/*
 * Shows a tutorial layer sized to the given MenuStage: a full-screen dark background, a centered
 * dialog and a looping finger animation inside it. The group starts fully transparent, so nothing
 * is visible until fadeIn runs. addFinger must be called to create the finger and start its loop.
 * fadeOut detaches the overlay and asks the screen for its level intro, and shown records which of
 * the two ran last.
 */
package com.gartevik.postman.actor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.MoveBy;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.actor.widget.BackgroundImage;
import com.gartevik.postman.level.LevelScreen;
import com.gartevik.postman.level.MenuStage;

public final class TutorialOverlay extends Group {
    private BackgroundImage darkBg;
    public boolean shown = false;
    private BackgroundImage dialog;
    private Image finger;
    private Group fingerGroup;
    private Group panels;
    private LevelScreen screen;

    public TutorialOverlay(MenuStage hud) {
        screen = (hud.screen);
        panels = new Group();
        fingerGroup = new Group();
        darkBg = BackgroundImage.create(screen.manager.getRegion("darkenBg"), hud.width(), hud.height());
        darkBg.setOpaque();
        darkBg.centerOnScreen();
        panels.addActor(darkBg);
        dialog = BackgroundImage.create(screen.manager.getRegion("tutDlg"), 390F * DisplayConfig.scaleX, 260F * DisplayConfig.scaleY);
        dialog.setOpaque();
        dialog.centerOnScreen();
        panels.addActor(dialog);
        color.a = 0.0F;
        // The finger layer is anchored at the dialog's position, so the finger's coordinates are
        // relative to the dialog.
        fingerGroup.x = dialog.x;
        fingerGroup.y = dialog.y;
        addActor(panels);
        addActor(fingerGroup);
    }

    public final void addFinger() {
        finger = new Image(screen.manager.getRegion("finger"));
        fingerGroup.addActor(finger);
        animateFinger();
    }

    /**
     * Resets position and alpha before queuing actions, so calling it again restarts the
     * animation. Two sequences run together: one fades in over 0.7 s, pauses 0.28 s and fades out
     * over 0.1 s, ending at 1.08 s. The other waits 0.5 s, then slides the finger 50 units down
     * and left over 0.5 s.
     */
    final void animateFinger() {
        finger.x = 155F * DisplayConfig.scaleX;
        finger.y = 85F * DisplayConfig.scaleY;
        finger.color.a = 0.0F;
        FadeIn fadeIn = FadeIn.$(0.7F);
        MoveBy moveBy = MoveBy.$(-50F * DisplayConfig.scaleX, -50F * DisplayConfig.scaleY, 0.5F);
        // The new finger is at scale 1, so these ScaleTo actions act only as timed pauses.
        ScaleTo scaleTo = ScaleTo.$(1.0F, 1.0F, 0.28F);
        ScaleTo waitAction = ScaleTo.$(1.0F, 1.0F, 0.5F);
        FadeOut fadeOut = FadeOut.$(0.1F);
        finger.action(Sequence.$(fadeIn, scaleTo, fadeOut));
        finger.action(Sequence.$(waitAction, moveBy));
        // The listener gets this overlay and is called when the fade-out ends.
        fadeOut.setCompletionListener(new FingerLoopListener(this));
    }

    public final void fadeIn() {
        action(FadeIn.$(0.2F));
        shown = true;
    }

    public final void fadeOut() {
        action(FadeOut.$(0.2F));
        remove();
        screen.showLevelIntro();
        shown = false;
    }
}
