/*
 * Stage actor that wraps one or more pooled particle effects, moves them with its position and
 * draws them. A static pool and a static budget, maxEffects, limit how many are live:
 * obtainTracked and obtainUntracked take one unit and fill an actor from the asset particle pools,
 * and returnToPool gives the unit back. An optional CountdownTimer, advanced in act, calls
 * EffectCompletionListener, which stops emission and returns the actor. initPool must run before
 * any obtain call, since it creates the pool.
 */
package com.gartevik.postman.effects;

import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;
import com.gartevik.postman.level.GameStage;
import com.gartevik.postman.manager.GameAssets;
import com.gartevik.postman.util.CountdownTimer;
import com.gartevik.postman.util.TimerCallback;

import java.util.ArrayList;

public final class PooledEffectActor
  extends Actor
{
  /**
   * Budget of live effects. Each obtain takes one, each returnToPool adds one, and initPool sets
   * it to 100.
   */
  public static int maxEffects = 100;
  private static Pool<PooledEffectActor> pool;
  /**
   * act sets this to 1 every frame before using it, so a value set elsewhere does not change
   * timing.
   */
  public float timeScale = 1.0F;
  private CountdownTimer timer = null;
  /**
   * The last act delta, passed to each effect's draw, which advances the effect by that amount
   * before drawing.
   */
  private float stateTime = 0.0F;
  /**
   * When above 0, act writes this as the high emission of every emitter each frame.
   */
  private float emissionHigh = 0.0F;
  private ArrayList<ParticleEffectPool.PooledEffect> effects;
  private String[] names;
  /**
   * When true, draw skips all effects. startEmitting sets it when there are no effects.
   */
  private boolean stopped = false;
  private TimerCallback completionListener = new EffectCompletionListener(this);
  /**
   * act copies this to each effect's first emitter every frame. When false, startEmitting also
   * restarts the timer.
   */
  public boolean continuous = true;
  public GameStage game;
  
  public PooledEffectActor(GameStage game)
  {
    super("Actor");
    this.game = game;
    this.visible = true;
  }
  
  /**
   * Also clears any pending removal mark, so a recycled actor stays on stage. Every loaded effect
   * follows the actor's position; an actor with no effects only moves.
   */
  public final void placeAt(float x, float y)
  {
    markToRemove(false);
    this.x = x;
    this.y = y;
    for (int i = 0; this.effects != null && i < this.effects.size(); i++) {
      this.effects.get(i).setPosition(this.x, this.y);
    }
  }
  
  /**
   * A previous timer is reset and cancelled before the new one replaces it.
   */
  public final void startTimer(float duration)
  {
    if (this.timer != null)
    {
      this.timer.reset();
      this.timer.cancel();
    }
    this.timer = new CountdownTimer(duration, false, false, this.completionListener);
  }
  
  /**
   * Restarts every effect and forces all its emitters continuous. With no effects loaded, it sets
   * stopped so draw does nothing.
   */
  public final void startEmitting()
  {
    if (this.effects != null)
    {
      this.stopped = false;
      for (int i = 0; i < this.effects.size(); i++)
      {
        this.effects.get(i).start();
        int j = 0;
        while (j < this.effects.get(i).getEmitters().size)
        {
          this.effects.get(i).getEmitters().get(j).setContinuous(true);
          j++;
        }
      }
      if ((!this.continuous) && (this.timer != null))
      {
        this.timer.reset();
        this.timer.start();
      }
      return;
    }
    this.stopped = true;
  }
  
  /**
   * Emitters stop repeating and finish their current cycle. The effects stay loaded and keep
   * drawing until their particles die out.
   */
  public final void stopEmitting()
  {
    if (this.effects != null)
    {
      for (int i = 0; i < this.effects.size(); i++)
      {
        int j = 0;
        while (j < this.effects.get(i).getEmitters().size)
        {
          this.effects.get(i).getEmitters().get(j).setContinuous(false);
          this.effects.get(i).getEmitters().get(j).allowCompletion();
          j++;
        }
      }
    }
  }
  
  @Override
  public final void act(float delta)
  {
    this.timeScale = 1.0F;
    if (this.timer != null) {
      this.timer.update(delta * this.timeScale);
    }
    // Not accumulated: each draw advances the effects by one frame's delta, so particles move only
    // while the actor is drawn.
    this.stateTime = (delta * this.timeScale);
    if (this.effects != null) {
      for (int i = 0; i < this.effects.size(); i++)
      {
        // Only the first emitter of each effect gets continuous here; the others keep what
        // startEmitting or stopEmitting last set.
        this.effects.get(i).getEmitters().get(0).setContinuous(this.continuous);
        this.effects.get(i).setPosition(this.x, this.y);
        if (this.emissionHigh > 0.0F)
        {
          int j = 0;
          while (j < this.effects.get(i).getEmitters().size)
          {
            ParticleEmitter.ScaledNumericValue emission = this.effects.get(i).getEmitters().get(j).getEmission();
            emission.setHigh(this.emissionHigh);
            this.effects.get(i).getEmitters().get(j).setEmission(emission);
            j++;
          }
        }
      }
    }
  }
  
  /**
   * Requires at least one loaded effect; with effects null, this throws.
   */
  public final ParticleEmitter.ScaledNumericValue getAngle()
  {
    return this.effects.get(0).getEmitters().get(0).getAngle();
  }
  
  /**
   * Copies value into the angle of each effect's first emitter. effects must be non-null.
   */
  public final void loadAngle(ParticleEmitter.ScaledNumericValue value)
  {
    for (int i = 0; i < this.effects.size(); i++)
    {
      ParticleEmitter.ScaledNumericValue angle = this.effects.get(i).getEmitters().get(0).getAngle();
      angle.load(value);
      this.effects.get(i).getEmitters().get(0).setAngle(angle);
    }
  }
  
  /**
   * Pins the high angle range of each effect's first emitter to rotation, so particles leave along
   * the actor's rotation. An actor with no effects only keeps the rotation.
   */
  public final void applyRotation(float rotation)
  {
    this.rotation = rotation;
    for (int i = 0; this.effects != null && i < this.effects.size(); i++)
    {
      ParticleEmitter.ScaledNumericValue angle = this.effects.get(i).getEmitters().get(0).getAngle();
      // A rotation of 90 sets both highMin and highMax to 90.
      angle.setHighMin(rotation);
      angle.setHighMax(rotation);
      this.effects.get(i).getEmitters().get(0).setAngle(angle);
    }
  }
  
  @Override
  public final void draw(SpriteBatch batch, float parentAlpha)
  {
    // When not stopped, effects must be non-null here.
    if (!this.stopped) {
      for (int i = 0; i < this.effects.size(); i++) {
        this.effects.get(i).draw(batch, this.stateTime);
      }
    }
  }
  
  @Override
  public final Actor hit(float x, float y)
  {
    return null;
  }
  
  /**
   * The effect is also added to assets.pooledEffects. obtainUntracked skips that step.
   */
  public static PooledEffectActor obtainTracked(String name, GameStage game)
  {
    return obtainEffects(new String[] { name }, false, game);
  }
  
  public static PooledEffectActor obtainUntracked(String name, GameStage game)
  {
    return obtainEffects(new String[] { name }, true, game);
  }
  
  /**
   * While budget remains, takes a pooled actor and loads a fresh effect for each name. Each name
   * must have a pool in particlePools. Once the budget is 0, returns a new actor with no effects,
   * which draws nothing.
   */
  private static PooledEffectActor obtainEffects(String[] effectNames, boolean untracked, GameStage game)
  {
    PooledEffectActor actor;
    if (maxEffects > 0)
    {
      maxEffects -= 1;
      // With maxEffects at 1, this call drops it to 0 and takes a pooled actor; the next call
      // falls through to a new actor with no effects.
      actor = pool.obtain();
      if (actor != null)
      {
        // A recycled actor carries no countdown; callers call startTimer again if they need one.
        actor.timer = null;
        // the previous effects are only looked at, not released
        if (actor.effects != null) {
          for (int i = 0; i < actor.effects.size(); i++)
          {
            GameAssets assets = actor.game.data.assets;
            String[] previousNames = actor.names;
            actor.effects.get(i);
          }
        }
        actor.names = effectNames;
        actor.effects = new ArrayList<ParticleEffectPool.PooledEffect>();
        for (int j = 0; j < actor.names.length; j++)
        {
          ParticleEffectPool.PooledEffect effect;
          if (untracked)
          {
            GameAssets assets = actor.game.getData().assets;
            String name = actor.names[j];
            // particlePools must contain this name, or get returns null and obtain throws.
            effect = assets.particlePools.get(name).obtain();
          }
          else
          {
            GameAssets assets = actor.game.getData().assets;
            String name = actor.names[j];
            effect = assets.particlePools.get(name).obtain();
            // Tracked effects are also recorded in assets.pooledEffects.
            assets.pooledEffects.add(effect);
          }
          actor.effects.add(effect);
        }
        // Emitters are left finishing, not repeating, so callers call startEmitting to begin
        // emitting.
        actor.continuous = true;
        actor.stopEmitting();
        return actor;
      }
      actor = new PooledEffectActor(game);
    }
    else
    {
      actor = new PooledEffectActor(game);
    }
    return actor;
  }
  
  /**
   * Frees the actor into the pool, clears its effects and timer, detaches it from its parent and
   * restores one budget unit.
   */
  public final void returnToPool()
  {
    pool.free(this);
    if (this.effects != null) {
      for (int i = 0; i < this.effects.size(); i++)
      {
        GameAssets assets = this.game.data.assets;
        String[] previousNames = this.names;
        this.effects.get(i);
      }
    }
    this.effects = null;
    this.timer = null;
    remove();
    maxEffects += 1;
  }
  
  /**
   * Resets the budget to 100 and replaces the pool, so free actors from an earlier pool are not
   * reused.
   */
  public static void initPool(GameStage game)
  {
    maxEffects = 100;
    pool = new EffectPool(game);
  }
}
