/*
 * Chains the tutorial's finger animation onto another action. Whichever action completes, the
 * overlay's animateFinger is called, and the action passed in is ignored.
 */
package com.gartevik.postman.actor;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

/**
 * When the watched action completes, starts the finger animation of the TutorialOverlay.
 */
final class FingerLoopListener
  implements OnActionCompleted
{
  final TutorialOverlay dialog;
  
  FingerLoopListener(TutorialOverlay dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void completed(Action action)
  {
    this.dialog.animateFinger();
  }
}
