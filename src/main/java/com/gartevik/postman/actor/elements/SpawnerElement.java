/*
 * Runs a turret element that fires volleys of bullets along a fixed 140 degree line and knocks the
 * parcel back whenever a tracked bullet hits it. The CountdownTimer's VolleyTimerListener is its
 * callback. The timer is created at once, or later through DelayedTimerStarter when an "offset"
 * var is set. fireVolley replays the animation and queues four shot tasks between 0.3 and 0.6
 * seconds and a ControlDisabler at 1.3 seconds. launchBullet creates each bullet, adds it to the
 * game, moves it and records it in spawnedActorList. act updates the timer and applies the
 * knock-back.
 */
package com.gartevik.postman.actor.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.MoveBy;
import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.actor.BulletActor;
import com.gartevik.postman.actor.ParcelBox;
import com.gartevik.postman.data.vo.ElementVO;
import com.gartevik.postman.effects.PooledEffectActor;
import com.gartevik.postman.level.GameStage;
import com.gartevik.postman.level.LevelScreen;
import com.gartevik.postman.util.ActionQueue;
import com.gartevik.postman.util.ConfigUtils;
import com.gartevik.postman.util.CountdownTimer;
import com.gartevik.postman.util.DelayedAction;
import lighting.PointLightSource;

import java.util.ArrayList;

public final class SpawnerElement extends BaseElement {


    /**
     * Stays null when an offset is set, so act checks it before updating.
     */
    CountdownTimer timer;
    PooledEffectActor gunEffect;
    ArrayList<BulletActor> spawnedActorList = new ArrayList<BulletActor>();
    PointLightSource glowEffect;


    public SpawnerElement(ElementVO elementVO, GameStage stage) {
        super(elementVO, stage);


        // The animation plays once here. fireVolley replays frames 0 to 10 for each volley.
        animActors.get(0).looping = false;
        animActors.get(0).restart();

        VolleyTimerListener defaultListener = new VolleyTimerListener(this);

        // Created inactive, at the same height offset of 100 that bullets start from.
        glowEffect = new PointLightSource(stage.debugRenderer, 10, new Color(0.6745098f, 0.80784315f, 0.9607843f, 0.7f), 15, (this.x + 13) / 10, (this.y + 100) / 10);
        glowEffect.setActive(false);
        String delay = ConfigUtils.getValue(elementVO.customVars, "offset");

        if(delay != null && delay.length() > 0){
            // Float.parseFloat throws on a non-numeric offset.
            float delayTime = Float.parseFloat(delay);
            ActionQueue.add(new DelayedAction(delayTime, false, new DelayedTimerStarter(this, defaultListener)));

        }else{
            timer = new CountdownTimer(2, true, defaultListener);

        }

    }

    static void launchBullet(SpawnerElement spawner) {
        BulletActor bullet = new BulletActor(spawner.game);
        // A bullet starts 1 unit left of and 100 units above the spawner.
        bullet.x = spawner.x - 1;
        bullet.y = spawner.y + 100;
        bullet.rotation = 50;
        spawner.game.addActor(bullet);
        bullet.color.a = 1.0f;
        // Moves about -766 in x and +643 in y over 1.3 seconds.
        MoveBy moveBy = MoveBy.$(MathUtils.cosDeg(140) * 1000, MathUtils.sinDeg(140) * 1000, 1.3f);
        bullet.action(moveBy);
        // ActorRemovalListener is called when the move finishes.
        moveBy.setCompletionListener(new ActorRemovalListener(spawner, bullet));
        spawner.spawnedActorList.add(bullet);
    }


    @Override
    public final void act(float deltaTime) {
        if (timer != null) timer.update(deltaTime);
        ParcelBox projectile = ((LevelScreen)this.game).projectile;
        float bashForce = 800 * DisplayConfig.scaleX;
        for (int i = 0; i < this.spawnedActorList.size(); i++) {
            BulletActor bullet = this.spawnedActorList.get(i);
            if (bullet.hitBy(projectile)) {
                // Each bullet hit this frame adds its push, so overlapping bullets stack. With
                // scaleX 1 that is about -613 tilt and +129 angle.
                projectile.tilt += MathUtils.cosDeg(140) * bashForce;
                projectile.angle += MathUtils.sinDeg(140) * bashForce / 4;
                // Spin is set, not added, so repeated hits keep it at -1500.
                projectile.spinSpeed = -1500;

            }
        }
        super.act(deltaTime);
    }

    // Plays the animation from the start to frame 10 and schedules the volley steps
    static void fireVolley(SpawnerElement spawner) {
        spawner.animActors.get(0).setFrame(0);
        spawner.animActors.get(0).gotoFrame(10);
        ActionQueue.add(new DelayedAction(0.3f, false, new FirstShotTask(spawner)));
        ActionQueue.add(new DelayedAction(0.4f, false, new SecondShotTask(spawner)));
        ActionQueue.add(new DelayedAction(0.5f, false, new ThirdShotTask(spawner)));
        ActionQueue.add(new DelayedAction(0.6f, false, new FourthShotTask(spawner)));
        ActionQueue.add(new DelayedAction(1.3f, false, new ControlDisabler(spawner)));
        // Each volley replaces the animation listener with a new AnimationEndListener.
        spawner.animActors.get(0).listener = new AnimationEndListener(spawner);
    }


    @Override
    public final void resetState() {
        // Drops the effect actor, if any, and switches the glow off.
        if (this.gunEffect != null) this.removeActor(this.gunEffect);
        this.glowEffect.setActive(false);
    }

    @Override
    public final void release() {
        super.release();
    }//end of release
}
