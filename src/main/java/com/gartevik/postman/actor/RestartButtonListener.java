/*
 * Click handler for the win dialog's restart button. It resets the round on the level screen
 * first, then hides the dialog and clears its stars.
 */
package com.gartevik.postman.actor;

import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.gartevik.postman.level.LevelScreen;

final class RestartButtonListener
  implements Button.ClickListener
{
  final WinDialog dialog;
  private final LevelScreen game;
  
  RestartButtonListener(WinDialog dialog, LevelScreen game)
  {
    this.dialog = dialog;
    this.game = game;
  }
  
  @Override
  public final void clicked(Button button)
  {
    this.game.resetRound();
    this.dialog.reset();
  }
}
