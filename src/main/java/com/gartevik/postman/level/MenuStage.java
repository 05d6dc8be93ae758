/*
 * An overlay stage for a level's interface: menu button, win dialog, rocket counter, message
 * banner, level menu, tutorial overlay and hint labels. The constructor takes episode data and
 * assets from the game. buildUi hands the current screen field to the actors it creates, so
 * assigning screen afterwards does not reach them. The other methods show the star result, open
 * the level menu while pausing the screen, show the tutorial, play finger-tap hints, and run the
 * hint label through fade in, hold, fade out and removal.
 */
package com.gartevik.postman.level;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.FadeTo;
import com.badlogic.gdx.scenes.scene2d.actions.MoveBy;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.actors.Label;
import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.PostmanGame;
import com.gartevik.postman.actor.LevelMenu;
import com.gartevik.postman.actor.MessageBanner;
import com.gartevik.postman.actor.RocketCounter;
import com.gartevik.postman.actor.TutorialOverlay;
import com.gartevik.postman.actor.WinDialog;
import com.gartevik.postman.data.episode.EpisodeData;
import com.gartevik.postman.manager.FontManager;
import com.gartevik.postman.manager.GameAssets;

public final class MenuStage extends Stage {
    private PostmanGame owner;
    private GameAssets assets;
    public LevelScreen screen;
    private EpisodeData gameData;
    public RocketCounter infoPanel;
    public MessageBanner mailboxActor;
    private LevelMenu letterBag;
    private TutorialOverlay tutorialActor;
    private WinDialog winDialog;
    private Button menuButton;
    private Label cardLabel;
    Label hintLabel;

    public MenuStage(float width, float height, PostmanGame game) {
        super(width, height, true);
        this.owner = game;
        this.gameData = this.owner.gameData;
        this.assets = this.gameData.assets;
    }

    public final void buildUi() {
        // A margin in design units, multiplied by each axis's display scale.
        float offset = 5.0f;
        this.menuButton = new Button("menuBtn", this.assets.getRegion("menuBtn"));
        this.menuButton.x = offset * DisplayConfig.scaleX;
        // y counts up from the bottom, so this puts the button's top edge offset*scaleY below the
        // top of the stage.
        this.menuButton.y = height() - this.menuButton.height - DisplayConfig.scaleY * offset;
        this.menuButton.clickListener = new MenuClickListener(this);
        addActor(this.menuButton);
        this.letterBag = new LevelMenu(this.screen);
        this.winDialog = new WinDialog(this.screen);
        addActor(this.winDialog);
        // The tutorial overlay is built here but not added; showTutorial adds it.
        this.tutorialActor = new TutorialOverlay(this);
        this.tutorialActor.x = 0.0f;
        this.tutorialActor.y = 0.0f;
        this.infoPanel = new RocketCounter(this.screen);
        this.infoPanel.x = this.menuButton.x;
        // The counter sits under the menu button, with an extra gap of 12 units scaled by
        // DisplayConfig.scale.
        this.infoPanel.y = height() - this.infoPanel.height - this.menuButton.height - 12.0f * DisplayConfig.scale;
        addActor(this.infoPanel);
        this.mailboxActor = new MessageBanner(this.screen);
        addActor(this.mailboxActor);
        // The level menu is added last, after the other actors.
        addActor(this.letterBag);
        this.hintLabel = new Label("hint", FontManager.getInstance().getFont("showcard"), "");
        // Both labels start fully transparent and are not added here; showHint adds hintLabel.
        this.hintLabel.color.a = 0.0f;
        this.cardLabel = new Label("hint", FontManager.getInstance().getFont("showcard"), "");
        this.cardLabel.color.a = 0.0f;
    }

    @Override
    public final boolean touchUp(int x, int y, int pointer, int button) {
        // A touch release fades out a shown tutorial only on level 1 of episode 1. The touch is
        // still passed on to the stage in every case.
        if (this.gameData.currentLevel.levelNum == 1 && this.gameData.episodeId == 1 && this.tutorialActor.shown) {
            this.tutorialActor.fadeOut();
        }

        return super.touchUp(x, y, pointer, button);
    }

    public final void showResult(int stars) {
        this.winDialog.showStars(stars);
        // Besides showing the stars, the result is announced on the game's event bus under
        // "windialog".
        this.gameData.events.post("windialog");
    }

    public final void showLetters() {
        this.addActor(this.letterBag);
        this.letterBag.open();
        // The level screen stays paused from here on.
        this.screen.paused = true;
    }

    public final void showTutorial() {
        this.tutorialActor.addFinger();
        this.addActor(this.tutorialActor);
        this.tutorialActor.fadeIn();
    }

    public final void showFingerHint(float x, float y) {
        final Image image = new Image("finger", this.assets.getRegion("finger"));
        image.x = x;
        image.y = y;
        image.scaleX = 1.5f;
        image.scaleY = 1.5f;
        image.color.a = 0.0f;
        image.touchable = false;
        this.addActor(image);
        // Fade in for 0.3 s, hold for 0.5 s through a zero-distance move, then fade out for 0.2 s:
        // one second in all.
        image.action(Sequence.$(FadeIn.$(0.3f), MoveBy.$(0.0f, 0.0f, 0.5f), FadeOut.$(0.2f)));
        final Image tapImage = new Image("finger", this.assets.getRegion("fingertap"));
        // The tap image is shifted left by 35 scaled units when the second resolution entry is
        // 1280, and by 20 otherwise.
        if (DisplayConfig.resolution[1] == 1280) {
            tapImage.x = x - 35.0f * DisplayConfig.scaleX;
        } else {
            tapImage.x = x - 20.0f * DisplayConfig.scaleX;
        }

        // The tap image sits directly above the finger, raised by the finger image's height.
        tapImage.y = image.height + y;
        tapImage.scaleX = 1.5f;
        tapImage.scaleY = 1.5f;
        tapImage.color.a = 0.0f;
        tapImage.touchable = false;
        this.addActor(tapImage);
        // A shorter sequence: 0.2 s in, 0.3 s hold, 0.2 s out, 0.7 s in total.
        tapImage.action(Sequence.$(FadeIn.$(0.2f), MoveBy.$(0.0f, 0.0f, 0.3f), FadeOut.$(0.2f)));
    }

    public final void showHint(String message) {
        // Clearing actions stops a running hint sequence, and resetting alpha makes the new hint
        // fade in from fully transparent.
        this.hintLabel.clearActions();
        this.hintLabel.color.a = 0.0f;
        this.hintLabel.setText(message);
        this.hintLabel.setFontSize(28.0f);
        this.addActor(this.hintLabel);
        // Centering comes after setText and setFontSize, so it uses the width of the new text.
        this.hintLabel.x = (width() - this.hintLabel.width) / 2.0f;
        this.hintLabel.y = height() - this.hintLabel.height - 130.0f * DisplayConfig.scaleY;
        // Both FadeTo actions target alpha 0.9, so the second one only holds for 2.5 s. With the 1
        // s fade-out chained from its completion, a hint lasts about 4.3 s.
        final FadeTo fadeIn = FadeTo.$(0.9f, 0.8f);
        final FadeTo hold = FadeTo.$(0.9f, 2.5f);
        this.hintLabel.action(Sequence.$(fadeIn, hold));
        hold.setCompletionListener(new HintFadeListener(this));
    }
}
