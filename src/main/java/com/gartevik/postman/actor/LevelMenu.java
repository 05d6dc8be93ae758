/*
 * In-level pause menu. Opening fades in a full-screen dark layer, slides a left panel in from
 * off-screen, and pops in a content group plus a separate pause button. The content group holds
 * the level number and name and the back-to-menu, restart and sound buttons. Closing fades the
 * layers out, slides the panel back, shrinks the content and resumes the screen's game. The button
 * listeners call back into restartRound, returnToMenu and close, and the sound toggle flips and
 * saves the sound setting.
 */
package com.gartevik.postman.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.actors.Label;
import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.actor.widget.BackgroundImage;
import com.gartevik.postman.actor.widget.PressButton;
import com.gartevik.postman.actor.widget.ToggleButton;
import com.gartevik.postman.level.LevelScreen;
import com.gartevik.postman.manager.FontManager;

public final class LevelMenu extends Group {
    private Group content;
    private PressButton toMenuButton;
    private PressButton restartButton;
    private ToggleButton soundButton;
    private PressButton pauseButton;
    private Label levelLabel;
    private Label levelNameLabel;
    private BackgroundImage background;
    private BackgroundImage menuPanel;
    LevelScreen game;
    /**
     * Tracks whether the menu is open; open and close only act when this differs from the state
     * they set, so a repeated call does nothing.
     */
    private boolean visible = false;

    public LevelMenu(LevelScreen screen) {
        // The menu takes no touches until open sets this.
        touchable = false;
        game = screen;
        content = new Group();

        background = BackgroundImage.create(screen.manager.getRegion("darkenBg"), screen.width(), screen.height());
        background.setOpaque();
        background.centerOnScreen();
        addActor(background);
        background.color.a = 0;

        menuPanel = BackgroundImage.create(screen.manager.getRegion("leftMenu"), 250 * DisplayConfig.scaleX, screen.height());
        menuPanel.setOpaque();
        // The panel is parked one panel-width left of the screen; open slides it to x = 0 and
        // close slides it back here.
        menuPanel.x = -menuPanel.width;
        menuPanel.y = 0;
        addActor(menuPanel);
        menuPanel.color.a = 0;

        toMenuButton = new PressButton("btn", screen.manager.getRegion("toMenu"));
        restartButton = new PressButton("btn", screen.manager.getRegion("restartLvl"));
        soundButton = new ToggleButton("btn", screen.manager.getRegion("sound"), screen.manager.getRegion("noSound"));
        pauseButton = new PressButton("btn", screen.manager.getRegion("pausePlay"));

        content.width = menuPanel.width;
        content.height = 65 * DisplayConfig.scaleY;

        // With origin 0,0 the content's pop-in scale grows from its local origin. Its children are
        // laid out around x = 0, which sits 5 units right of the panel's centre.
        content.originX = 0;
        content.originY = 0;
        content.x = menuPanel.width / 2 + 5 * DisplayConfig.scaleX;
        content.y = screen.height() - 180 * DisplayConfig.scaleY;

        soundButton.y = 0;
        restartButton.y = 0;
        toMenuButton.y = 0;
        // The pause button is a direct child of the menu, so it is placed in menu coordinates, 68
        // scaled units under the content's anchor.
        pauseButton.y = content.y - 68 * DisplayConfig.scaleY - pauseButton.height;

        pauseButton.x = menuPanel.width / 2 - pauseButton.width / 2;
        // Restart is centred on x = 0, back-to-menu sits 32 units to its left and sound 32 units
        // to its right.
        restartButton.x = 0 - restartButton.width / 2;
        toMenuButton.x = restartButton.x - 32 * DisplayConfig.scaleX - toMenuButton.width;
        soundButton.x = restartButton.x + restartButton.width + 32 * DisplayConfig.scaleX;

        levelLabel = new Label("txt", FontManager.getInstance().getFont("showcard"), "0");
        levelLabel.setFontSize(32 * DisplayConfig.scale);
        levelLabel.setText("LEVEL " + screen.data.currentLevel.levelNum);
        // Centring reads the label's width after setText, so it is redone whenever the text
        // changes, as in open.
        levelLabel.x = 0 * DisplayConfig.scaleX - levelLabel.width / 2;
        levelLabel.y = 130 * DisplayConfig.scaleY;

        content.addActor(levelLabel);

        levelNameLabel = new Label("txt", FontManager.getInstance().getFont("showcard"), "0");
        levelNameLabel.setFontSize(16 * DisplayConfig.scale);
        levelNameLabel.setText(screen.data.currentLevel.levelName);
        levelNameLabel.x = 0 * DisplayConfig.scaleX - levelNameLabel.width / 2;
        levelNameLabel.y = levelLabel.y - levelNameLabel.height - 20 * DisplayConfig.scaleY;
        levelNameLabel.color.a = 0.7f;

        content.addActor(levelNameLabel);

        // Pause button and content start at alpha 0 and scale 0, hidden until open animates them.
        pauseButton.color.a = 0;
        pauseButton.scaleX = 0;
        pauseButton.scaleY = 0;

        content.color.a = 0;
        content.scaleX = 0;
        content.scaleY = 0;

        content.addActor(toMenuButton);
        content.addActor(restartButton);
        content.addActor(soundButton);
        soundButton.toggleListener = new SoundToggleListener(this);
        // A toggled button means sound is off, so its state is the inverse of soundOn.
        soundButton.toggled = game.data.progress.soundOn ? false : true;

        addActor(content);
        addActor(pauseButton);

        restartButton.clickListener = new RestartClickListener(this);
        pauseButton.clickListener = new CloseMenuClickListener(this);
        toMenuButton.clickListener = new ToMenuClickListener(this);
    }

    public void restartRound() {
        game.resetRound();
    }

    public void returnToMenu() {
        // The dialog is shown from a runnable posted to the app, which runs on the render thread
        // before the next frame rather than inside the click callback.
        Gdx.app.postRunnable(new ShowQuitDialogTask(this));
    }

    public void open() {
        if (!visible) {
            visible = true;

            // close only zeroes the pause button's alpha, so scale is reset here too and the
            // pop-in plays from zero every time.
            pauseButton.color.a = 0;
            pauseButton.scaleX = 0;
            pauseButton.scaleY = 0;
            touchable = true;

            FadeIn fadeIn = FadeIn.$(0.2f);
            background.action(fadeIn);

            FadeIn menuFade = FadeIn.$(0.2f);
            MoveTo slideIn = MoveTo.$(0, 0, 0.3f);
            menuPanel.action(slideIn);
            menuPanel.action(menuFade);

            // Scaling from 0 to 0 over 0.1 s changes nothing and acts as a delay. Fade and scale
            // then run as two parallel sequences, the scale overshooting to 1.2 before settling at
            // 1.
            ScaleTo buttonFadeDelay = ScaleTo.$(0, 0, 0.1f);
            ScaleTo buttonScaleDelay = ScaleTo.$(0, 0, 0.1f);
            FadeIn buttonFade = FadeIn.$(0.15f);
            ScaleTo buttonScaleUp = ScaleTo.$(1.2f, 1.2f, 0.15f);
            ScaleTo buttonScaleNorm = ScaleTo.$(1f, 1f, 0.05f);

            pauseButton.action(Sequence.$(buttonFadeDelay, buttonFade));
            pauseButton.action(Sequence.$(buttonScaleDelay, buttonScaleUp, buttonScaleNorm));

            FadeIn scaleFade = FadeIn.$(0.15f);
            ScaleTo scaleUp = ScaleTo.$(1.2f, 1.2f, 0.15f);
            ScaleTo scaleNorm = ScaleTo.$(1f, 1f, 0.05f);
            // Content gets the same fade and overshoot, with no delay.
            content.action(scaleFade);
            content.action(Sequence.$(scaleUp, scaleNorm));

            // Level number and name are re-read from the current level on every open, not only at
            // construction.
            levelLabel.setText("LEVEL " + game.data.currentLevel.levelNum);
            levelLabel.x = 0 * DisplayConfig.scaleX - levelLabel.width / 2;
            levelLabel.y = 130 * DisplayConfig.scaleY;

            levelNameLabel.setText(game.data.currentLevel.levelName);
            levelNameLabel.x = 0 * DisplayConfig.scaleX - levelNameLabel.width / 2;
            levelNameLabel.y = levelLabel.y - levelNameLabel.height - 20 * DisplayConfig.scaleY;

            game.data.sounds.playSound("menuslide");
        }
    }

    public void close() {
        if (visible) {
            visible = false;
            touchable = false;
            FadeOut fadeOut = FadeOut.$(0.2f);
            background.action(fadeOut);

            FadeOut menuFadeOut = FadeOut.$(0.2f);
            MoveTo slideOut = MoveTo.$(-menuPanel.width, 0, 0.3f);
            menuPanel.action(slideOut);
            menuPanel.action(menuFadeOut);

            ScaleTo contentHide = ScaleTo.$(0, 0, 0.1f);
            content.action(contentHide);
            pauseButton.color.a = 0;

            game.data.sounds.playSound("menuout");
            game.resumeGame();
        }
    }
}
