/*
 * Shows a row of four gray rocket slots with colored rocket images layered over them. addRocket
 * animates a new rocket into the next slot. removeLastRocket animates the newest one out, and
 * RocketRemoveListener detaches it once the shrink ends. count is shared with that listener and is
 * also the insertion index into rockets. clearRockets sets count to 0 and detaches every listed
 * image, but the rockets list keeps its entries.
 */
package com.gartevik.postman.actor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.level.LevelScreen;

import java.util.ArrayList;

public final class RocketCounter
  extends Group
{
  int count = 0;
  ArrayList<Image> rockets = new ArrayList<Image>(4);
  private LevelScreen game;
  
  public RocketCounter(LevelScreen game)
  {
    this.game = game;
    int i = 0;
    while (i < 4)
    {
      Image slot = new Image(game.manager.getRegion("rocketgray"));
      slot.y = 0.0F;
      // With slot width 30 and scale 1, the slots sit at x 0, 32, 64 and 96.
      slot.x = (i * (slot.width + 2.0F * DisplayConfig.scaleX));
      addActor(slot);
      this.height = slot.height;
      i += 1;
    }
  }
  
  public final void clearRockets()
  {
    this.count = 0;
    for (int i = 0; i < this.rockets.size(); i++) {
      if (this.rockets.get(i) != null) {
        this.rockets.get(i).remove();
      }
    }
  }
  
  public final void addRocket(int type)
  {
    Image rocket = new Image(this.game.manager.getRegion("rocket" + type));
    // Inserting at index count shifts any later entries right, so the new image is always at
    // position count.
    this.rockets.add(this.count, rocket);
    if (type == 1) {
      // Type 1 rockets sit 4 scaled units higher than the other types.
      rocket.y = (4.0F * DisplayConfig.scaleY);
    } else {
      rocket.y = (DisplayConfig.scaleY * 0.0F);
    }
    // x is taken before count increments. With count 2 and scale 1, the rocket goes to 65.
    rocket.x = (this.count * (32.0F * DisplayConfig.scaleX) + 1.0F * DisplayConfig.scaleX);
    // The rocket starts invisible and zero-size. The fade runs for 0.2 s alongside the scale
    // sequence, which pops to 1.3 and settles at 1.0 over 0.4 s.
    rocket.color.a = 0.0F;
    rocket.scaleX = 0.0F;
    rocket.scaleY = 0.0F;
    this.count += 1;
    addActor(rocket);
    FadeIn fadeIn = FadeIn.$(0.2F);
    ScaleTo grow = ScaleTo.$(1.3F, 1.3F, 0.2F);
    ScaleTo settle = ScaleTo.$(1.0F, 1.0F, 0.2F);
    rocket.action(fadeIn);
    rocket.action(Sequence.$(grow, settle));
  }
  
  public final void removeLastRocket()
  {
    // Requires count >= 1; with count 0, get(-1) throws.
    if (this.rockets.get(this.count - 1) != null)
    {
      // count drops first, so get(count) is the newest rocket. The listener reads count again when
      // the sequence ends.
      this.count -= 1;
      FadeOut fadeOut = FadeOut.$(0.3F);
      Sequence sequence = Sequence.$(ScaleTo.$(1.3F, 1.3F, 0.1F), ScaleTo.$(0.0F, 0.0F, 0.2F));
      this.rockets.get(this.count).action(fadeOut);
      this.rockets.get(this.count).action(sequence);
      sequence.setCompletionListener(new RocketRemoveListener(this));
    }
  }
}
