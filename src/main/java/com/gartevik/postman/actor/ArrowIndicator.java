/*
 * Draws an arrow image that bobs up and down while shown. placeAt moves the group to a point and
 * makes it visible and bobbing again. hide makes it transparent and freezes the bob at its current
 * offset.
 */
package com.gartevik.postman.actor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.level.GameStage;

public final class ArrowIndicator
  extends Group
{
  GameStage game;
  private Image arrow;
  private float time = 0.0F;
  private boolean hidden = false;
  
  public ArrowIndicator(GameStage game)
  {
    this.game = game;
    this.arrow = new Image("arrow", game.manager.getRegion("arrow"));
    addActor(this.arrow);
    // The image sits 32 scaled units left of the group's own position, so the point given to
    // placeAt is offset from the image's left edge.
    this.arrow.x = (-32.0F * DisplayConfig.scaleX);
    this.arrow.y = 0.0F;
  }
  
  @Override
  public final void act(float delta)
  {
    if (!this.hidden)
    {
      this.time += delta;
      // bobs the arrow up and down, squashing it slightly below the rest position
      float offset = (float)Math.sin(this.time * 0.017453292F * 320.0F) * (DisplayConfig.scaleY * 10.0F);
      this.arrow.y = (0.0F + offset);
      if (offset < 0.0F) {
        // With scaleY 1 at the lowest point, offset is -10 and the scale becomes 1 - 10/10/9 ≈
        // 0.89. Nothing writes scaleY while offset is positive.
        this.arrow.scaleY = (1.0F - offset * -1.0F / 10.0F / 9.0F);
      }
    }
    super.act(delta);
  }
  
  public final void placeAt(float x, float y)
  {
    this.x = x;
    this.y = y;
    this.rotation = 360.0F;
    this.color.a = 1.0F;
    this.hidden = false;
  }
  
  public final void hide()
  {
    this.hidden = true;
    this.color.a = 0.0F;
  }
}
