/*
 * Plays the regions of an atlas as numbered frames, advancing one frame at a time toward
 * targetFrame in either direction. It starts paused, and resume, restart or gotoFrame start it.
 * When it reaches or passes its target, it either wraps to startFrame (looping) or pauses and
 * notifies the listener. It never accepts touch input.
 */
package com.gartevik.postman.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.List;

public final class FrameAnimation
  extends Actor
{
  public FrameAnimationListener listener;
  public boolean looping;
  protected int frame = -1;
  protected int startFrame;
  protected int endFrame;
  private int targetFrame = -1;
  private float speed = 1.0F;
  protected boolean reversed = false;
  private boolean paused = true;
  protected float elapsed = 0.0F;
  protected float frameDuration;
  protected int frameWidth;
  protected int frameHeight;
  protected TextureAtlas.AtlasRegion[] frames;
  protected int frameCount;
  
  /**
   * Frame size comes from the first region, so the atlas must hold at least one region. Every
   * region name must start with digits; an empty prefix makes parseInt throw.
   */
  public FrameAnimation(TextureAtlas atlas)
  {
    super("animation");
    this.originX = 0.0F;
    this.originY = 0.0F;
    List<TextureAtlas.AtlasRegion> regions = atlas.getRegions();
    this.frames = new TextureAtlas.AtlasRegion[regions.size()];
    this.frameHeight = regions.get(0).originalHeight;
    this.frameWidth = regions.get(0).originalWidth;
    this.width = this.frameWidth;
    this.height = this.frameHeight;
    this.frameCount = regions.size();
    for (int i = 0; i < regions.size(); i++)
    {
      // the number a region name starts with is its 1-based frame position
      String name = regions.get(i).name;
      String number = "";
      for (int j = 0; j < name.length() && Character.isDigit(name.charAt(j)); j++) {
        number = number + name.charAt(j);
      }
      // A region named "12walk" lands in frames[11]. The numbers must cover 1..frameCount, or an
      // index goes out of bounds or a slot stays null.
      this.frames[(Integer.parseInt(number) - 1)] = regions.get(i);
    }
    reset(false);
  }
  
  public final void resume()
  {
    this.paused = false;
  }
  
  /**
   * Plays from frame 0 forward to the last frame again, also after an earlier target was reached.
   */
  public final void restart()
  {
    this.frame = 0;
    this.targetFrame = this.endFrame;
    this.reversed = false;
    this.paused = false;
  }
  
  /**
   * Clamps the target to the frame range. With 10 frames, gotoFrame(15) from frame 3 plays forward
   * to 9. If the current frame is already the target, it stays paused.
   */
  public final void gotoFrame(int target)
  {
    if (target >= this.frameCount) {
      target = this.frameCount - 1;
    }
    if (target < 0) {
      target = 0;
    }
    if (this.frame != target)
    {
      if (this.frame > target) {
        this.reversed = true;
      } else {
        this.reversed = false;
      }
      this.targetFrame = target;
      this.paused = false;
    }
  }
  
  /**
   * Jumps to a frame without playing. targetFrame -1 means the next forward step counts as past
   * the target, so play then wraps (looping) or pauses.
   */
  public final void setFrame(int frame)
  {
    this.frame = frame;
    this.targetFrame = -1;
    if (this.frame >= this.frameCount) {
      this.frame = (this.frameCount - 1);
    }
    if (this.frame < 0) {
      this.frame = 0;
    }
  }
  
  public final int getFrame()
  {
    return this.frame;
  }
  
  /**
   * 0.041666668 s per frame is 1/24 s at speed 1. Playback runs forward from 0 to the last frame.
   */
  public final void reset(boolean looping)
  {
    this.startFrame = 0;
    this.endFrame = (this.frameCount - 1);
    this.targetFrame = this.endFrame;
    this.frame = 0;
    this.frameDuration = 0.041666668F;
    this.looping = looping;
    if (this.startFrame > this.endFrame) {
      this.reversed = true;
    } else {
      this.reversed = false;
    }
  }
  
  /**
   * Only one frame step happens per call, and elapsed resets to 0, so any time over frameTime is
   * dropped. At speed 2 (frameTime ≈ 0.0208) with deltas of 0.016, the frame steps on every second
   * call.
   */
  @Override
  public final void act(float delta)
  {
    if (!this.paused)
    {
      float frameTime = this.frameDuration / this.speed;
      this.elapsed += delta;
      if (this.elapsed > frameTime)
      {
        if (!this.paused) {
          if (!this.reversed) {
            this.frame += 1;
          } else {
            this.frame -= 1;
          }
        }
        this.elapsed = 0.0F;
        // Going forward with 10 frames and target 9, the frame becomes 10 only after 9 has passed.
        // Looping sends it back to startFrame; otherwise it clamps to endFrame and pauses.
        if (((this.frame > this.targetFrame) && (!this.reversed)) || ((this.frame < this.targetFrame) && (this.reversed))) {
          if (this.looping)
          {
            this.frame = this.startFrame;
          }
          else if (this.listener != null)
          {
            this.listener.onFinished(this);
            this.paused = true;
            if (this.frame > this.endFrame) {
              this.frame = this.endFrame;
            }
          }
          else
          {
            this.paused = true;
            if (this.frame > this.endFrame) {
              this.frame = this.endFrame;
            }
          }
        }
        // This usually fires on arrival: reaching target 9 pauses, clears the target and calls the
        // listener once.
        if ((!this.looping) && (this.targetFrame != -1) && (this.frame == this.targetFrame))
        {
          this.targetFrame = -1;
          this.paused = true;
          if (this.listener != null) {
            this.listener.onFinished(this);
          }
        }
      }
      // Actions attached to this actor run only while it plays.
      super.act(delta);
    }
  }
  
  /**
   * Only this actor's alpha tints the batch; its RGB is ignored. The atlas offsets place trimmed
   * regions where the untrimmed frame would be.
   */
  @Override
  public final void draw(SpriteBatch batch, float parentAlpha)
  {
    batch.setColor(1.0F, 1.0F, 1.0F, this.color.a * parentAlpha);
    batch.draw(this.frames[this.frame], this.x + this.frames[this.frame].offsetX, this.y + this.frames[this.frame].offsetY, this.originX, this.originY, this.frames[this.frame].getRegionWidth(), this.frames[this.frame].getRegionHeight(), this.scaleX, this.scaleY, this.rotation);
  }
  
  /**
   * Touch methods do nothing and hit returns null, so the animation never takes input.
   */
  @Override
  public final boolean touchDown(float x, float y, int pointer)
  {
    return false;
  }
  
  @Override
  public final void touchUp(float x, float y, int pointer) {}
  
  @Override
  public final void touchDragged(float x, float y, int pointer) {}
  
  @Override
  public final Actor hit(float x, float y)
  {
    return null;
  }
}
