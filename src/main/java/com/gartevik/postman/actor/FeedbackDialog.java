/*
 * Builds a dialog over a darkened screen: a full-screen dark layer, a centred 495×283 panel, a
 * close button near the panel's top-right corner and a positive button near its bottom-right. It
 * starts transparent and ignores touches. show makes it touchable and fades it in; hide detaches
 * it and resets alpha to zero, so the next show fades from nothing again. Because hide removes it
 * from its parent, it has to be added back to a stage before each show.
 */
package com.gartevik.postman.actor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.actor.widget.BackgroundImage;
import com.gartevik.postman.actor.widget.PressButton;
import com.gartevik.postman.level.GameStage;

public final class FeedbackDialog extends Group {

    private BackgroundImage darkenBg;
    private BackgroundImage dialogPanel;

    public PressButton closeButton;
    public PressButton positiveButton;

    public FeedbackDialog(GameStage game) {
        // background
        darkenBg = BackgroundImage.create(game.manager.getRegion("darkenBg"), game.width(), game.height());
        darkenBg.setOpaque();
        darkenBg.centerOnScreen();
        addActor(darkenBg);

        // dialog panel
        dialogPanel = BackgroundImage.create(game.manager.getRegion("feedbackDialog"), 495 * DisplayConfig.scaleX, 283 * DisplayConfig.scaleY);
        dialogPanel.setOpaque();
        dialogPanel.centerOnScreen();
        addActor(dialogPanel);
        // The whole group starts at alpha 0, so nothing shows until show runs its fade.
        color.a = 0;

        // close button
        closeButton = new PressButton("btn", game.manager.getRegion("closeDlg"));
        closeButton.x = dialogPanel.x + dialogPanel.width - closeButton.width - DisplayConfig.scaleX * 10;
        closeButton.y = dialogPanel.y + dialogPanel.height - closeButton.height - DisplayConfig.scale * 10;
        closeButton.clickListener = new DialogCloseListener(this);

        // positive button
        positiveButton = new PressButton("btn", game.manager.getRegion("positiveDlg"));
        // positiveButton gets no click listener in this class.
        positiveButton.x = dialogPanel.x + dialogPanel.width - positiveButton.width - 20 * DisplayConfig.scaleX;
        positiveButton.y = dialogPanel.y + 30 * DisplayConfig.scaleY;

        addActor(darkenBg);
        addActor(dialogPanel);
        addActor(closeButton);
        addActor(positiveButton);
        touchable = false;
    }

    public void hide() {
        remove();
        touchable = false;
        color.a = 0;
    }

    public void show() {
        touchable = true;
        FadeIn fadeIn = FadeIn.$(0.1f);
        action(fadeIn);
    }
}
