/*
 * Detaches the image at the counter's current count when the shrink sequence completes. It relies
 * on removeLastRocket having already decremented count.
 */
package com.gartevik.postman.actor;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

final class RocketRemoveListener
  implements OnActionCompleted
{
  final RocketCounter owner;
  
  RocketRemoveListener(RocketCounter owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void completed(Action action)
  {
    this.owner.rockets.get(this.owner.count).remove();
  }
}
