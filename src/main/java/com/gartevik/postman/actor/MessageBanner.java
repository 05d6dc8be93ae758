/*
 * Shows a title and a dimmer subtitle near the top of the screen for a few seconds. showMessage
 * sets the text, places the group, fades it in and starts a 4-second hold whose completion
 * listener fades it out again.
 */
package com.gartevik.postman.actor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.MoveBy;
import com.badlogic.gdx.scenes.scene2d.actors.Label;
import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.level.LevelScreen;
import com.gartevik.postman.manager.FontManager;

public final class MessageBanner extends Group {
    private LevelScreen screen;
    private Label titleLabel;
    private Label subtitleLabel;

    public MessageBanner(LevelScreen screen) {
        this.screen = screen;
        this.titleLabel = new Label("txt", FontManager.getInstance().getFont("showcard"), "0");
        this.titleLabel.setFontSize(32 * DisplayConfig.scale);
        this.titleLabel.x = 0;
        this.titleLabel.y = 0;
        addActor(this.titleLabel);
        this.subtitleLabel = new Label("txt", FontManager.getInstance().getFont("showcard"), "0");
        this.subtitleLabel.setFontSize(16 * DisplayConfig.scale);
        this.subtitleLabel.x = 0;
        this.subtitleLabel.y = 0 - (30 * DisplayConfig.scaleY);
        this.subtitleLabel.color.a = 0.7f;
        addActor(this.subtitleLabel);
        // The banner stays fully transparent until showMessage fades it in.
        this.color.a = 0.0f;
    }

    public void showMessage(String title, String subtitle) {
        this.titleLabel.setText(title);
        this.subtitleLabel.setText(subtitle);
        // The banner leaves 85 scaled units above the two stacked labels. Horizontal centring uses
        // only the title's width, and the subtitle shares its left edge.
        this.y = ((this.screen.height() - this.titleLabel.height) - this.subtitleLabel.height) - (85 * DisplayConfig.scaleY);
        this.x = (this.screen.width() - this.titleLabel.width) / 2.0f;
        FadeIn fadeIn = FadeIn.$(0.8f);
        action(fadeIn);
        // A zero-distance MoveBy only takes up 4 s and runs alongside the 0.8 s fade. The banner
        // is fully shown from 0.8 s and, with the 0.7 s fade-out, gone at about 4.7 s.
        MoveBy delay = MoveBy.$(0.0f, 0.0f, 4.0f);
        action(delay);
        delay.setCompletionListener(new BannerFadeListener(this));
    }
}
