/*
 * Win overlay made of a darkened full-screen backdrop, a centered box with restart and next-level
 * buttons, and a group for star images. It starts transparent and untouchable. showStars fades it
 * in, makes it touchable and queues one StarRevealListener per star; each listener adds a star and
 * then shakes the box. reset, which RestartButtonListener calls after the round resets, hides it
 * again and drops the stars.
 */
package com.gartevik.postman.actor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.actor.widget.BackgroundImage;
import com.gartevik.postman.actor.widget.PressButton;
import com.gartevik.postman.level.LevelScreen;
import com.gartevik.postman.util.ActionQueue;
import com.gartevik.postman.util.DelayedAction;

public final class WinDialog
  extends Group
{
  LevelScreen game;
  BackgroundImage dialogBox;
  private BackgroundImage background;
  Group starsGroup;
  
  public WinDialog(LevelScreen game)
  {
    this.game = game;
    this.background = BackgroundImage.create(game.manager.getRegion("darkenBg"), game.width(), game.height());
    this.background.setOpaque();
    this.background.centerOnScreen();
    addActor(this.background);
    this.dialogBox = BackgroundImage.create(game.manager.getRegion("winDialog"), 497.0F * DisplayConfig.scaleX, 301.0F * DisplayConfig.scaleY);
    this.dialogBox.setOpaque();
    this.dialogBox.centerOnScreen();
    addActor(this.dialogBox);
    this.color.a = 0.0F;
    PressButton restartButton = new PressButton("btn", game.manager.getRegion("restartLvl"));
    // The restart button's right edge sits 85 scaled units inside the box's right edge. With box x
    // 0, width 497, button width 80 and scale 1, x is 332.
    restartButton.x = (this.dialogBox.x + this.dialogBox.width - restartButton.width - DisplayConfig.scaleX * 20.0F - 65.0F * DisplayConfig.scaleX);
    restartButton.y = (this.dialogBox.y + DisplayConfig.scaleY * 20.0F);
    restartButton.clickListener = new RestartButtonListener(this, game);
    PressButton playButton = new PressButton("btn", game.manager.getRegion("pausePlay"));
    // These offsets use playButton's unscaled width and height, before the 0.5 scale set below.
    playButton.x = (restartButton.x + restartButton.width + 10.0F * DisplayConfig.scaleX - playButton.width / 4.0F);
    playButton.y = (restartButton.y - playButton.height / 4.0F);
    playButton.scaleY = 0.5F;
    playButton.scaleX = 0.5F;
    playButton.clickListener = new NextLevelButtonListener(this, game);
    addActor(this.background);
    addActor(this.dialogBox);
    addActor(restartButton);
    addActor(playButton);
    // starsGroup is added last, so stars draw over the box and buttons.
    this.starsGroup = new Group();
    addActor(this.starsGroup);
    this.touchable = false;
  }
  
  public final void reset()
  {
    this.touchable = false;
    this.color.a = 0.0F;
    this.starsGroup.clear();
  }
  
  public final void showStars(int starCount)
  {
    this.touchable = true;
    action(FadeIn.$(0.1F));
    // With starCount 0 or less, the dialog still fades in, but no star, shake or sound follows.
    if (starCount > 0)
    {
      int i = 0;
      while (i < starCount)
      {
        // each star appears half a second after the previous one
        ActionQueue.add(new DelayedAction(i * 0.5F, Boolean.valueOf(false), new StarRevealListener(this, i)));
        i += 1;
      }
    }
  }
}
