/*
 * Delayed callback that adds one star to the win dialog's star group. The star animates from
 * triple size and transparent to normal size and opaque over 0.2 s, and when the scale ends,
 * WinSequenceListener shakes the box and plays a sound.
 */
package com.gartevik.postman.actor;

import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.util.Callback;

final class StarRevealListener
  implements Callback
{
  final WinDialog dialog;
  private final int starIndex;
  
  StarRevealListener(WinDialog dialog, int starIndex)
  {
    this.dialog = dialog;
    this.starIndex = starIndex;
  }
  
  @Override
  public final void invoke()
  {
    float startX = this.dialog.dialogBox.x + 180.0F * DisplayConfig.scaleX;
    float startY = this.dialog.dialogBox.y + 100.0F * DisplayConfig.scaleY;
    float spacing = -25.0F * DisplayConfig.scaleX;
    Image star = new Image(this.dialog.game.manager.getRegion("collectableStar"));
    // With scale 1 and a star width of 60, each step is 60 - 25 = 35, so stars overlap and sit 35
    // units apart.
    star.x = (startX + (spacing + star.width) * this.starIndex);
    star.y = startY;
    this.dialog.starsGroup.addActor(star);
    star.scaleY = 3.0F;
    star.scaleX = 3.0F;
    star.color.a = 0.0F;
    FadeIn fadeIn = FadeIn.$(0.2F);
    ScaleTo scaleTo = ScaleTo.$(1.0F, 1.0F, 0.2F);
    star.action(fadeIn);
    star.action(scaleTo);
    scaleTo.setCompletionListener(new WinSequenceListener(this.dialog));
  }
}
