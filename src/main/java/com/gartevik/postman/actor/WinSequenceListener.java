/*
 * Runs after each star finishes scaling in. It shakes the dialog box vertically and plays the
 * "aplus" sound through the level's sound data.
 */
package com.gartevik.postman.actor;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.gartevik.postman.DisplayConfig;

final class WinSequenceListener
  implements OnActionCompleted
{
  final WinDialog dialog;
  
  WinSequenceListener(WinDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void completed(Action action)
  {
    // shakes the dialog box with a decaying amplitude
    float offset = 4.0F * DisplayConfig.scale;
    // Targets come from the box position at this moment, and the last step returns it there.
    // Amplitudes are 4, 2.67 and 2 times scale, and the whole shake takes 0.41 s.
    Sequence sequence = Sequence.$(MoveTo.$(this.dialog.dialogBox.x, this.dialog.dialogBox.y + offset, 0.05F), MoveTo.$(this.dialog.dialogBox.x, this.dialog.dialogBox.y - offset, 0.07F), MoveTo.$(this.dialog.dialogBox.x, this.dialog.dialogBox.y + offset / 1.5F, 0.06F), MoveTo.$(this.dialog.dialogBox.x, this.dialog.dialogBox.y - offset / 1.5F, 0.06F), MoveTo.$(this.dialog.dialogBox.x, this.dialog.dialogBox.y + offset / 2.0F, 0.06F), MoveTo.$(this.dialog.dialogBox.x, this.dialog.dialogBox.y - offset / 2.0F, 0.06F), MoveTo.$(this.dialog.dialogBox.x, this.dialog.dialogBox.y, 0.05F));
    this.dialog.dialogBox.action(sequence);
    this.dialog.game.data.sounds.playSound("aplus");
  }
}
