/*
 * The whole dialog is built in the constructor. The darkener is added first and the panel last, so
 * the panel draws on top. The one listener receives the clicked Button and can tell the buttons
 * apart by comparing it with the public confirmButton.
 */
package com.gartevik.postman.level;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.badlogic.gdx.scenes.scene2d.actors.Label;
import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.actor.widget.BackgroundImage;
import com.gartevik.postman.actor.widget.PressButton;
import com.gartevik.postman.manager.FontManager;
import com.gartevik.postman.manager.GameAssets;

/**
 * The stage of a DialogRequest: a full-screen darkener and the panel with the question, the
 * confirm button and the close button. Both buttons report to the given listener.
 */
public final class DialogStage extends Stage {
    public Group panel;
    public PressButton confirmButton;

    public DialogStage(float width, float height, GameAssets assets, Button.ClickListener listener) {
        super(width, height, true);
        BackgroundImage darkenBg = BackgroundImage.create(assets.getRegion("darkenBg"), width, height);
        darkenBg.setOpaque();
        darkenBg.centerOnScreen();
        addActor(darkenBg);

        panel = new Group();
        // Panel size is 495 x 283 design units; on a 960 x 540 screen (scaleX 1.2, scaleY 1.125)
        // it becomes 594 x 318.375.
        BackgroundImage panelBg = BackgroundImage.create(assets.getRegion("feedbackDialog"), 495 * DisplayConfig.scaleX, 283 * DisplayConfig.scaleY);
        panelBg.setOpaque();
        panelBg.centerOnScreen();
        panel.addActor(panelBg);

        Label question = new Label("txt", FontManager.getInstance().getFont("showcard"), "Back to the main menu?");
        question.setFontSize(28 * DisplayConfig.scale);
        // Centered horizontally on the panel and set at its vertical middle, using panelBg.x and y
        // after centerOnScreen has placed it.
        question.x = panelBg.x + (panelBg.width - question.width) / 2;
        question.y = panelBg.y + panelBg.height / 2;
        panel.addActor(question);

        // Laid out as in FeedbackDialog: confirm at the bottom right, close at the top right.
        confirmButton = new PressButton("btn", assets.getRegion("positiveDlg"));
        // Right-aligned 20 design units in from the panel's right edge and 30 up from its bottom.
        confirmButton.x = panelBg.x + panelBg.width - confirmButton.width - 20 * DisplayConfig.scaleX;
        confirmButton.y = panelBg.y + 30 * DisplayConfig.scaleY;
        confirmButton.clickListener = listener;
        panel.addActor(confirmButton);

        PressButton closeButton = new PressButton("btn", assets.getRegion("closeDlg"));
        closeButton.x = panelBg.x + panelBg.width - closeButton.width - DisplayConfig.scaleX * 10;
        // The vertical margin uses scale, the smaller factor, while the horizontal margin uses
        // scaleX.
        closeButton.y = panelBg.y + panelBg.height - closeButton.height - DisplayConfig.scale * 10;
        closeButton.clickListener = listener;
        panel.addActor(closeButton);

        addActor(panel);
    }
}
