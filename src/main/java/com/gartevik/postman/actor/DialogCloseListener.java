/*
 * Click callback that hides the feedback dialog it was built with, detaching it and resetting its
 * alpha.
 */
package com.gartevik.postman.actor;

import com.badlogic.gdx.scenes.scene2d.actors.Button;

final class DialogCloseListener implements Button.ClickListener {
    final FeedbackDialog dialog;

    DialogCloseListener(FeedbackDialog feedbackDialog) {
        this.dialog = feedbackDialog;
    }

    public final void clicked(Button button) {
        this.dialog.hide();
    }
}
