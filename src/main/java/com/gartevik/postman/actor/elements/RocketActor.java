/*
 * Rocket group made of an image and a pooled flame effect. The flame stays idle until launch
 * starts it. After 0.5 seconds a RocketLaunchCallback stops the flame and fades the image, and the
 * container is removed when the fade ends. setLeaning switches between a left and a right pose,
 * each with its own image placement and flame angle.
 */
package com.gartevik.postman.actor.elements;

import com.badlogic.gdx.graphics.g2d.ParticleEmitter.ScaledNumericValue;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.effects.PooledEffectActor;
import com.gartevik.postman.level.LevelScreen;
import com.gartevik.postman.util.ActionQueue;
import com.gartevik.postman.util.DelayedAction;

public final class RocketActor extends Group {
  Image rocketImage;
  PooledEffectActor rocketEffect;

  private ScaledNumericValue leftAngle;
  private ScaledNumericValue rightAngle;

  public RocketActor(LevelScreen game, int id)
  {
    rocketImage = new Image(game.manager.getRegion("rocket" + id));
    rocketImage.rotation = -50;
    rocketImage.scaleX = 0.7f;
    rocketImage.scaleY = 0.7f;
    rocketImage.x = -40 * DisplayConfig.scaleX;
    rocketImage.y = 4 * DisplayConfig.scaleY;

    rocketEffect = PooledEffectActor.obtainTracked("rocket", game);
    // Emission is stopped at once so no flame shows before launch.
    rocketEffect.stopEmitting();
    rocketEffect.x = -7 * DisplayConfig.scaleX;
    rocketEffect.y = 17 * DisplayConfig.scaleY;

    // The effect is added first, so the image draws over the flame.
    addActor(rocketEffect);
    addActor(rocketImage);

    leftAngle = new ScaledNumericValue();
    leftAngle.load(rocketEffect.getAngle());

    // same emission angle turned by 90 degrees for the right-leaning pose
    rightAngle = new ScaledNumericValue();
    rightAngle.load(rocketEffect.getAngle());
    // The right pose's flame angle is the left one turned 90 degrees. Example: a high range of 10
    // to 20 becomes 100 to 110. The low range collapses to a single value, the left low maximum
    // plus 90.
    rightAngle.setHigh(leftAngle.getHighMin() + 90.0F, leftAngle.getHighMax() + 90.0F);
    rightAngle.setLow(leftAngle.getLowMax() + 90.0F);
  }

  public final void launch()
  {
    rocketEffect.startEmitting();
    // This group is passed as both rocket and container, so the whole rocket is removed once its
    // fade completes.
    ActionQueue.add(new DelayedAction(0.5F, false, new RocketLaunchCallback(this, this)));
  }

  public final void setLeaning(boolean isLeaningLeft)
  {
    if (isLeaningLeft) {
      // The left pose repeats the constructor's defaults. The right pose mirrors the rotation and
      // the flame's x. The flame's y is the same in both.
      rocketImage.rotation = -50;
      rocketImage.x = -40 * DisplayConfig.scaleX;
      rocketImage.y = 4 * DisplayConfig.scaleY;
      rocketEffect.x = (-7 * DisplayConfig.scaleX);
      rocketEffect.loadAngle(leftAngle);
    } else {
      rocketImage.rotation = 50;
      rocketImage.x = 20 * DisplayConfig.scaleX;
      rocketImage.y = (-6 * DisplayConfig.scaleY);
      rocketEffect.x = (7 * DisplayConfig.scaleX);
      rocketEffect.loadAngle(rightAngle);
    }
  }
}
