/*
 * Links the win dialog's next button to the level screen: nextLevel runs first, then reset. The
 * button argument is ignored, so any button given this listener does the same.
 */
package com.gartevik.postman.actor;

import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.gartevik.postman.level.LevelScreen;

/**
 * Advances to the next level, then hides the dialog and clears its stars.
 */
final class NextLevelButtonListener
  implements Button.ClickListener
{
  final WinDialog dialog;
  private final LevelScreen game;
  
  NextLevelButtonListener(WinDialog dialog, LevelScreen game)
  {
    this.dialog = dialog;
    this.game = game;
  }
  
  @Override
  public final void clicked(Button button)
  {
    this.game.nextLevel();
    this.dialog.reset();
  }
}
