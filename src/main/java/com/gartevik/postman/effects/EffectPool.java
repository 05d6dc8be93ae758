/*
 * Pool that builds PooledEffectActor instances for one GameStage. The two arguments are the
 * initial capacity and the maximum number of free items kept.
 */
package com.gartevik.postman.effects;

import com.badlogic.gdx.utils.Pool;
import com.gartevik.postman.level.GameStage;

final class EffectPool
  extends Pool
{
  private final GameStage game;
  
  EffectPool(GameStage game)
  {
    super(100, 100);
    this.game = game;
  }
  
  @Override
  protected final Object newObject()
  {
    return new PooledEffectActor(this.game);
  }
}
