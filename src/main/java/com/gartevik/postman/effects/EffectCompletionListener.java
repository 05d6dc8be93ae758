/*
 * Timer callback owned by each PooledEffectActor. When its countdown fires, it lets the emitters
 * finish their current particles, then returns the actor to the pool and takes it off the stage.
 */
package com.gartevik.postman.effects;

import com.gartevik.postman.util.CountdownTimer;
import com.gartevik.postman.util.TimerCallback;

final class EffectCompletionListener
  implements TimerCallback
{
  final PooledEffectActor effect;
  
  EffectCompletionListener(PooledEffectActor effect)
  {
    this.effect = effect;
  }
  
  @Override
  public final void onTick(CountdownTimer timer)
  {
    this.effect.stopEmitting();
    this.effect.returnToPool();
  }
}
