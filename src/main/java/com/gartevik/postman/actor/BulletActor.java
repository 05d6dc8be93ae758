/*
 * Half-scale bullet made of an untracked pooled particle effect and a point light that follows it.
 * hitBy reports a collision at most once per bullet.
 */
package com.gartevik.postman.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.effects.PooledEffectActor;
import com.gartevik.postman.level.GameStage;
import lighting.PointLightSource;

public final class BulletActor
  extends Group
{
  private PooledEffectActor effect;
  private boolean fired = false;
  private PointLightSource trail;
  
  public BulletActor(GameStage game)
  {
    // The 1.5 s timer's callback stops the effect's emitters and returns the effect to the pool.
    this.effect = PooledEffectActor.obtainUntracked("bullet", game);
    this.effect.startEmitting();
    this.effect.startTimer(1.5F);
    addActor(this.effect);
    this.trail = new PointLightSource(game.debugRenderer, 10, new Color(0.6745098F, 0.80784315F, 0.9607843F, 0.7F), 15.0F, this.x / 10.0F, this.y / 10.0F);
    this.scaleY = 0.5F;
    this.scaleX = 0.5F;
  }
  
  public final boolean hitBy(Actor other)
  {
    boolean hit = false;
    if (!this.fired)
    {
      // Squared distances are compared against a radius of 35*scaleX. With scale 1 and the other
      // actor 30 right and 20 up, 900 + 400 = 1300 > 1225, so this is no hit.
      if (Math.pow(this.x - other.x, 2.0D) + Math.pow(this.y - other.y, 2.0D) <= Math.pow(35.0F * DisplayConfig.scaleX, 2.0D))
      {
        this.fired = true;
        hit = true;
      }
    }
    return hit;
  }
  
  @Override
  public final void act(float delta)
  {
    // The light uses coordinates one tenth of the actor's, the same division used when it was
    // created.
    this.trail.setPosition(this.x / 10.0F, this.y / 10.0F);
    super.act(delta);
  }
}
