/*
 * Runs one level of a slingshot game on a scene2d stage: it builds the level's layers, terrain
 * bodies, elements, decor, lights and triggers from level data, then drives each frame by hand. A
 * press on the resting box starts a pull and the release launches it; act then moves the box with
 * gravity, ground bounces and element collisions, and breaks it or resets the round when it stops
 * or leaves the borders. The camera pans with an intro actor or finger flings, follows the box,
 * zooms with box speed or a pinch, and is clamped to the level borders. nextLevel tears down the
 * old level's actors, assets and bodies and loads the next one, while onLevelComplete saves
 * unlocks and best shot counts and alternates banner ad timers. Many fields are shared between
 * these paths, so the order of resets in resetRound and nextLevel matters.
 */
package com.gartevik.postman.level;

import android.content.SharedPreferences;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Delay;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.RotateTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.interpolators.DecelerateInterpolator;
import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.PostmanGame;
import com.gartevik.postman.actor.ArrowIndicator;
import com.gartevik.postman.actor.CatapultCar;
import com.gartevik.postman.actor.InvisibleActor;
import com.gartevik.postman.actor.ParcelBox;
import com.gartevik.postman.actor.SpawnController;
import com.gartevik.postman.actor.TrajectoryPreview;
import com.gartevik.postman.actor.elements.AggressorElement;
import com.gartevik.postman.actor.elements.BackgroundElement;
import com.gartevik.postman.actor.elements.BaseElement;
import com.gartevik.postman.actor.elements.BobbingElement;
import com.gartevik.postman.actor.elements.BouncerElement;
import com.gartevik.postman.actor.elements.BoostZoneElement;
import com.gartevik.postman.actor.elements.CandyElement;
import com.gartevik.postman.actor.elements.RocketCandyElement;
import com.gartevik.postman.actor.elements.ChimneyElement;
import com.gartevik.postman.actor.elements.CurrentZone;
import com.gartevik.postman.actor.elements.DampingZoneElement;
import com.gartevik.postman.actor.elements.DecorElement;
import com.gartevik.postman.actor.elements.ElementActorType22;
import com.gartevik.postman.actor.elements.PolygonElement;
import com.gartevik.postman.actor.elements.PolygonPushElement;
import com.gartevik.postman.actor.elements.PortalElement;
import com.gartevik.postman.actor.elements.SpawnerElement;
import com.gartevik.postman.actor.elements.SwayingElement;
import com.gartevik.postman.actor.elements.TriggerAction;
import com.gartevik.postman.screen.DialogRequest;
import com.gartevik.postman.util.ActionQueue;
import com.gartevik.postman.util.CountdownTimer;
import com.gartevik.postman.util.DelayedAction;
import com.gartevik.postman.util.TimerCallback;
import com.gartevik.postman.data.vo.AmbienceVO;
import com.gartevik.postman.data.vo.BackgroundVO;
import com.gartevik.postman.data.vo.DecorVO;
import com.gartevik.postman.data.vo.ElementVO;
import com.gartevik.postman.data.vo.LevelVO;
import com.gartevik.postman.data.vo.LightVO;
import com.gartevik.postman.data.vo.PolygonVO;
import com.gartevik.postman.effects.PooledEffectActor;
import com.gartevik.postman.manager.AdConfig;
import com.gartevik.postman.manager.LevelProgress;
import com.gartevik.postman.tween.TweenManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Builds on GameStage, whose data, manager, physicsWorld, debugRenderer, camera and zoomScale
 * fields are used here. hud must be set before onLevelStart or act runs, since both call it
 * without a null check.
 */
public final class LevelScreen extends GameStage {

  /**
   * Points drawn as markers at 0.6 alpha when a level is built, after scaling by DisplayConfig.
   * The list is cleared once drawn, so each set shows for one level only.
   */
  public ArrayList<Vector2> initialPoints;

  /**
   * Reset to 0 on every round reset and level change; onLevelComplete stores it as the level's
   * grade when it beats the saved value.
   */
  public int shotCount;

  /**
   * The flying box. Its angle field holds vertical speed, tilt horizontal speed and count the
   * ground hits this round, while enabled blocks a second break until resetRound.
   */
  public ParcelBox projectile;
  /**
   * Trail positions in stage units, cleared at each launch and level change; resetRound draws them
   * unscaled at 0.2 alpha as the previous shot's path.
   */
  ArrayList<Vector2> trailPoints;
  /**
   * These three flags are cleared together on every round reset and level change.
   */
  public boolean firstCollision = false;
  public boolean secondCollision = false;
  public boolean thirdCollision = false;
  CatapultCar catapult;
  /**
   * Turned on by the first drag after the intro pan; together with cameraFree it makes act chase
   * the box.
   */
  boolean cameraFollowing = false;
  /**
   * SwayingElement instances of the current level, rebuilt by every loadLevel.
   */
  public ArrayList<SwayingElement> triggerElements = new ArrayList<SwayingElement>();
  /**
   * Invisible actor moved by the intro pan; while it exists and the camera is not following, act
   * copies its position to the camera.
   */
  InvisibleActor cameraFocus;
  private ArrowIndicator tutorialHint;
  private Group overlayGroup;
  private SpawnController boat;
  private TrajectoryPreview slingBand;
  private Group backgroundLayers;
  private ElementGroup polygonGroup;
  private NodeGroup elementGroup;
  private Group decorLayer;
  private Group pointsGroup;
  private Group effectGroup;
  private Group topGroup;
  private ArrayList<Actor> cloudActors = new ArrayList<Actor>();
  /**
   * A pull inside this radius moves the anchor with the finger; beyond it the band stretches at a
   * quarter rate, up to maxPullDistance more. Pinch zoom rescales both limits.
   */
  private int maxPullRadius = (int) (20 * DisplayConfig.scaleX);
  private int maxPullDistance = (int) (10 * DisplayConfig.scaleX);
  /**
   * Launch speed per unit of pull is divided by maxPullRadius + maxPullDistance, so a full pull
   * launches at exactly this speed.
   */
  private float slingStrength = 450f * DisplayConfig.scaleX;
  private Vector2 touchPoint = new Vector2();
  private CountdownTimer trailTimer;
  private float lastTouchX;
  /**
   * Horizontal pan per drag event in screen pixels; touchUp scales it into a glide speed that act
   * damps to zero.
   */
  private float flingVelocity;
  private TimerCallback trailRecorder;
  public int boostCount = 0;
  /**
   * Zoom the camera eases toward in act at 0.2 per second; box speed raises it, while breaks and
   * resets set it back to 1.
   */
  private float targetZoom = 0f;
  /**
   * Where the band is pulled to. It equals the ship start point when no pull has been made, which
   * touchUp treats as no launch.
   */
  private Vector2 slingAnchor = new Vector2(0, 0);
  /**
   * Set once the following camera reaches the box; from then act pins the camera to the box every
   * frame until a reset or a new drag clears it.
   */
  public boolean cameraLocked = false;
  private boolean hintShown = false;
  private boolean cameraFree = true;
  private boolean isDragging = false;
  /**
   * Sign of the last fling: 1, -1, or 0 for none.
   */
  private int flingDirection = 0;
  /**
   * Sum of the per-frame damping factors since the fling began; the glide stops once it passes 5.
   */
  private float flingTime = 0f;
  private int boostTaps = 0;
  public MenuStage hud;
  /**
   * The shown timer runs 15 s and the hidden one 30 s; showAdAndWait and hideAdAndWait each stop
   * one and restart the other.
   */
  CountdownTimer adShownTimer;
  CountdownTimer adHiddenTimer;
  public PostmanGame game;
  public boolean paused = false;
  /**
   * Level changes since the effect and particle pools were last rebuilt.
   */
  private int levelsSinceReload = 0;
  /**
   * Level edges in stage units, copied from the level config; the camera view and the box are kept
   * inside them.
   */
  private float leftBorder = 0;
  private float rightBorder = 0;
  private float bottomBorder = 0;
  private float topBorder = 0;
  TweenManager tweenHandler;
  /**
   * Largest zoom that still fits the view inside the level: the shorter level side over the stage
   * height. Borders 0 to 4000 and 0 to 960 with a height of 480 give 960 / 480 = 2.
   */
  private float maxZoom;
  /**
   * True while a pinch is in progress; act then leaves the zoom to touchDragged.
   */
  private boolean zoomingWithTwoTouches = false;
  private int[] otherTouch;
  /**
   * Last screen position of each pointer that is down, keyed by pointer id; two entries mean a
   * pinch.
   */
  private HashMap<Integer, int[]> touchPositions = new HashMap<Integer, int[]>(5);
  /**
   * Pending step after a completed level; resetRound cancels it so a reset does not also run it.
   */
  private DelayedAction missionDelay = null;

  public LevelScreen(float worldWidth, float worldHeight, PostmanGame postmanGame) {
    super(worldWidth, worldHeight);
    this.game = postmanGame;
    // data must be set before manager, which is read from it, and before initLevel, which reads
    // the current level.
    this.data = game.gameData;

    this.manager = data.assets;

    // The effect pool is set up before the level is built so that breaks can draw from it.
    PooledEffectActor.initPool(this);

    initLevel();
    data.progress.gameStarted = true;
  }

  /**
   * Builds the first level: stage groups, level content from loadLevel, then boat, band, box and
   * catapult, the first camera position, sounds, tracking and ads. Runs once from the constructor;
   * nextLevel repeats most of these steps for later levels.
   */
  private void initLevel() {
    backgroundLayers = new Group();
    polygonGroup = new ElementGroup();
    decorLayer = new Group();
    elementGroup = new NodeGroup();
    pointsGroup = new Group();
    effectGroup = new Group();
    overlayGroup = new Group();
    topGroup = new Group();
    // Actors draw in the order their groups are added, so backgrounds sit at the back and topGroup
    // in front.
    addActor(backgroundLayers);
    addActor(polygonGroup);
    addActor(decorLayer);
    addActor(elementGroup);
    addActor(pointsGroup);
    addActor(effectGroup);
    addActor(topGroup);

    // Borders are read before loadLevel because it culls decor and backgrounds against them.
    leftBorder = data.currentLevel.levelConfig.leftBorderPos;
    rightBorder = data.currentLevel.levelConfig.rightBorderPos;
    bottomBorder = data.currentLevel.levelConfig.bottomBorderPos;
    topBorder = data.currentLevel.levelConfig.topBorderPos;

    maxZoom = Math.min((this.rightBorder - this.leftBorder), (this.topBorder - this.bottomBorder)) / this.height();

    loadLevel(data.currentLevel);

    // The start height is fixed after loading, so every level launches from 80 scaled units
    // whatever its data holds.
    data.currentLevel.levelConfig.shipStartY = 80 * DisplayConfig.scaleX;
    targetZoom = 1.0f;

    boat = new SpawnController(manager, true);
    // The boat sits left of the start point by its own width plus 50 scaled units, with the
    // catapult 130 scaled units right of the boat.
    boat.x = data.currentLevel.levelConfig.shipStartX - boat.width - (50 * DisplayConfig.scaleX);
    boat.y = data.currentLevel.levelConfig.shipStartY - (110 * DisplayConfig.scale);
    effectGroup.addActor(boat);

    boat.refresh();

    projectile = new ParcelBox(this);
    projectile.x = data.currentLevel.levelConfig.shipStartX;
    projectile.y = data.currentLevel.levelConfig.shipStartY;


    slingBand = new TrajectoryPreview(manager);
    slingBand.x = projectile.x;
    slingBand.y = projectile.y;
    effectGroup.addActor(slingBand);

    effectGroup.addActor(projectile);

    catapult = new CatapultCar(manager);
    catapult.x = boat.x + 130 * DisplayConfig.scaleX;
    catapult.y = boat.y;
    effectGroup.addActor(catapult);

    // The box is first put at the start point, then moved onto the catapult at the position aimAt
    // returns for that height, offset by 10 scaled units.
    slingAnchor.y = projectile.y;
    Vector2 boxPos = catapult.aimAt(slingAnchor.y);
    projectile.x = boxPos.x + 10 * DisplayConfig.scaleX;
    projectile.y = boxPos.y + 10 * DisplayConfig.scaleY;
    tutorialHint = new ArrowIndicator(this);
    tutorialHint.hide();
    addActor(tutorialHint);

    cameraFollowing = false;
    cameraFree = false;

    trailPoints = new ArrayList<Vector2>();
    // The recorder runs on a 0.1 s CountdownTimer that is started only at launch and stopped on a
    // break or level change.
    trailRecorder = new PathRecordingListener(this);
    trailTimer = new CountdownTimer(0.1f, true, false, trailRecorder);

    if (initialPoints != null && initialPoints.size() > 0) {
      pointsGroup.clear();
      for (int i = 0; i < initialPoints.size(); i++) {
        Image pt = new Image("trpoint", manager.getRegion("point"));
        pt.x = initialPoints.get(i).x * DisplayConfig.scaleX;
        pt.y = initialPoints.get(i).y * DisplayConfig.scaleY;
        pt.color.a = 0.6f;
        pointsGroup.addActor(pt);
      }
      initialPoints.clear();
    }

    leftBorder = data.currentLevel.levelConfig.leftBorderPos;
    rightBorder = data.currentLevel.levelConfig.rightBorderPos;

    // The first view shows the right end of the level: the view's right edge meets rightBorder.
    getCamera().position.set(rightBorder - this.width() / 2f, data.currentLevel.levelConfig.shipStartY, 0f);

    // Bird ambience loops in every episode except episode 2.
    if(!(data.episodeId == 2)){
      data.sounds.loopBirds();
    }

    game.trackEvent("/GameLevel/" + data.currentLevel.episodeNum + "/" + data.currentLevel.levelNum);

    adShownTimer = new CountdownTimer(15f, false, true, new RefreshListener(this));
    adHiddenTimer = new CountdownTimer(30f, false, false, new UpdateListener(this));

    // At build time the banner is shown only from level index 5 on.
    if (data.currentLevel.index > 4) {
      showAdAndWait();
      adShownTimer.reset();
      adShownTimer.start();
    }
  }

  /**
   * Hides the ad, stops the 15 s timer and starts the 30 s one. showAdAndWait does the reverse, so
   * these two calls alternate the timers.
   */
  final void hideAdAndWait() {
    if (game.helper != null) {
      game.helper.setAdsVisible(false);
    }
    adShownTimer.stop();
    adHiddenTimer.reset();
    adHiddenTimer.start();
  }

  /**
   * Stops the 30 s timer and restarts the 15 s one. The banner is made visible unless AdConfig
   * asks for it hidden, and the activity refreshes ads first when present; without a helper only
   * the timers change.
   */
  final void showAdAndWait() {
    adHiddenTimer.stop();
    adShownTimer.reset();
    adShownTimer.start();
    if (game.helper != null) {
      if (AdConfig.getInstance().hideAd) {
        game.helper.setAdsVisible(false);
      } else {
        System.out.println("WAAAT?");
        if (game.activity != null) game.activity.refreshAds();
        game.helper.setAdsVisible(true);
      }
    }
  }

  /**
   * Pans the camera from the right end of the level to the left. The pan time is the start x over
   * 220 scaled units per second, at least 2 s: rightBorder 3000 and width 800 at scale 1 give 2600
   * / 220 ≈ 11.8 s, long enough to get the decelerating curve.
   */
  public final void showLevelIntro() {
    getCamera().position.set(rightBorder - width() / 2f, data.currentLevel.levelConfig.shipStartY, 0f);

    float deltaLeft = (rightBorder - width() / 2f);
    float panTime = deltaLeft / (220 * DisplayConfig.scaleX);
    float duration = 2f;
    if (panTime < 2f) {
      duration = 2f;
    } else {
      duration = panTime;
    }
    // The target x leaves a little more than half a view width from the left border; its y of 0 is
    // raised by the border clamp in act.
    float moveLeft = leftBorder + width() / 2.1f;
    // A pan only starts when no focus actor exists, so repeated calls do not stack movers; the
    // first drag removes the focus and ends the pan.
    if (cameraFocus == null) {
      cameraFocus = new InvisibleActor();
      cameraFocus.x = getCamera().position.x;
      cameraFocus.y = getCamera().position.y;

      MoveTo moveTo = MoveTo.$(moveLeft, 0, duration);
      if (duration > 4.1f) {
        moveTo.setInterpolator(DecelerateInterpolator.$());
      }
      moveTo.setCompletionListener(new MoveCameraAction(this));
      addActor(cameraFocus);
      cameraFocus.action(moveTo);
    }


    // The level banner shows on every call, even when no pan starts.
    hud.mailboxActor.showMessage("Level " + data.currentLevel.levelNum, "");
  }

  /**
   * Episode 1 level 1 gets the tutorial and a hint near the start point instead of the intro pan.
   */
  public final void onLevelStart() {

    if (!(data.currentLevel.levelNum == 1 && data.episodeId == 1)) {
      this.showLevelIntro();
    } else {
      hud.showTutorial();
      float placementX = data.currentLevel.levelConfig.shipStartX - 13 * DisplayConfig.scaleX;
      float placementY = data.currentLevel.levelConfig.shipStartY + 35 * DisplayConfig.scaleX;
      tutorialHint.placeAt(placementX, placementY);
    }
  }

  /**
   * Breaks the box in flight: an effect at its position, a fade out, the trail stopped and a round
   * reset queued 1.5 s later. The enabled check makes repeat calls from the same crash do nothing
   * until resetRound enables the box again.
   */
  public final void onBoxBroken() {

    if (projectile.enabled) {
      projectile.spinning = false;
      projectile.enabled = false;
      projectile.clearAll();
      this.targetZoom = 1f;
      // The pooled effect may come back null, in which case the break runs without it.
      PooledEffectActor boom = PooledEffectActor.obtainTracked("boom", this);
      if (boom != null) {
        boom.x = projectile.x;
        boom.y = projectile.y;

        boom.continuous = false;
        boom.startTimer(0.9f);
        boom.startEmitting();
        addActor(boom);
      }
      projectile.reset();

      FadeOut fadeAway = FadeOut.$(0.31f);
      projectile.action(fadeAway);
      trailTimer.stop();

      // The reset runs through ActionQueue, whose timers act advances, so pausing the stage also
      // delays it.
      DelayedAction roundReset = new DelayedAction(1.5f, false, new StepListener(this));
      ActionQueue.add(roundReset);

      data.sounds.stopBoxtrail();
      data.sounds.playSound("boxbreak");
    }
  }

  /**
   * Runs one frame by hand: box flight, camera motion, zoom, border clamps, collisions, parallax,
   * queued actions, timers and clouds, then the actors. While paused none of this runs, not even
   * the actors, so every timer and action freezes.
   */
  @Override
  public final void act(float deltaTime) {

    if (!paused) {

      // Flight uses the delta scaled by zoomScale, while the camera, zoom and timers use the raw
      // delta.
      float actualDelta = deltaTime * this.zoomScale;

      if (projectile.spinning) {
        // angle is the vertical velocity. This subtracts 140 * scale per second as gravity.
        projectile.angle = projectile.angle - 140f * actualDelta * DisplayConfig.scale;

        projectile.wobble = actualDelta;

        // Horizontal speed loses 5 scaled units per second toward zero and snaps to 0 inside (-1,
        // 1), so a rolling box comes to rest.
        if (projectile.tilt > 1.0f) {
          projectile.tilt -= 5f * actualDelta * DisplayConfig.scaleX;
        }
        if (projectile.tilt < -1.0f) {
          projectile.tilt += 5f * actualDelta * DisplayConfig.scaleX;
        }

        if (projectile.tilt > -1 && projectile.tilt < 1) {
          projectile.tilt = 0f;
        }

        projectile.x += projectile.tilt * actualDelta;
        projectile.y += projectile.angle * actualDelta;
        projectile.rotation -= (actualDelta * projectile.spinSpeed);

        projectile.spinSpeed *= 0.9999f;

        // A ground hit counts once the box is wholly below y = 0. The box is put back with its top
        // at 0, vertical speed flips and halves, horizontal speed keeps 70% and spin follows it: a
        // fall at -300 bounces up at 150. The second hit in a round breaks the box.
        if ((projectile.y + projectile.height) < 0) {

          projectile.y = 0 - projectile.height;
          projectile.angle *= -0.5f;
          projectile.tilt *= 0.7f;

          projectile.spinSpeed = projectile.tilt * 1.5f;

          projectile.count++;
          projectile.clearAll();

          if (projectile.count >= 2) {
            this.onBoxBroken();
          }
          // Any boosts left are lost on every ground hit.
          boostCount = 0;
          hud.infoPanel.clearRockets();
          data.sounds.playSound("boxhit");
        }

        if (projectile.angle > -0.1f && projectile.angle < 0.1f) {
          projectile.angle = 0f;
        }

        // Faster flight zooms out. The target is 1 plus the speed over the view width, so 400
        // units per second in an 800 wide view gives 1.5.
        this.targetZoom = (float) (Math.sqrt((projectile.tilt) * (projectile.tilt) + (projectile.angle) * (projectile.angle)) / this.width()) + 1f;


        // A box at rest ends the round. Both speeds reach exactly zero through the snaps above, or
        // through a break, which stops the flight and resets the round 1.5 s later itself.
        if (projectile.spinning && projectile.tilt == 0f && projectile.angle == 0) {
          this.resetRound();
        }
      }

      // The follow step uses the raw deltaTime. When the next step would reach the box, or the box
      // is within 1 unit, the camera locks and then sits on the box every frame.
      if (cameraFollowing && cameraFree) {
        float MaxSpeed = 4200f * DisplayConfig.scale;
        float MinSpeed = 700f * DisplayConfig.scale;
        float MinDist = 300 * DisplayConfig.scale;
        float MaxDist = 2200f * DisplayConfig.scale;

        float startX = projectile.x;
        float startY = projectile.y;

        double distance = Math.sqrt((getCamera().position.x - startX) * (getCamera().position.x - startX) + (getCamera().position.y - startY) * (getCamera().position.y - startY));

        double speed = 0;
        // Follow speed depends on the distance to the box, at scale 1. Under 300 it is 700
        // and from 2200 on it is 4200. In between it grows linearly: 1000 away gives 3500 * 700 /
        // 1900 + 700 ≈ 1989 per second.
        if (distance >= 0 && distance < MinDist) {
          speed = MinSpeed;
        } else if (distance >= MinDist && distance < MaxDist) {
          speed = (MaxSpeed - MinSpeed) * (distance - MinDist) / (MaxDist - MinDist) + MinSpeed;
        } else if (distance >= MaxDist) {
          speed = MaxSpeed;
        }

        double distanceChange = speed * deltaTime;

        if (distanceChange > distance) {
          distanceChange = distance;
        }

        if (distance > 1 && distanceChange != distance && !cameraLocked) {
          float cameraX = (float) ((getCamera().position.x - startX) * distanceChange / distance);
          float cameraY = (float) (distanceChange * (getCamera().position.y - startY) / distance);

          getCamera().position.set(getCamera().position.x - cameraX, getCamera().position.y - cameraY, 0f);
        } else {
          cameraLocked = true;
          getCamera().position.set(startX, startY, 0f);
        }
      } else if (cameraFocus != null) {
        getCamera().position.set(cameraFocus.x, cameraFocus.y, 0f);
      } else {
        // Glides after a finger fling while neither the follow nor the intro pan owns the camera.
        if (flingDirection != 0 && flingVelocity != 0 && flingDirection != 0) {

          float damping;
          // Fling glide: damping = 1 - (1 - dt)^2, about 0.032 at 60 fps. Each frame the camera
          // moves by that fraction of flingVelocity and the velocity loses the same fraction.
          damping = 1f - ((1f - deltaTime) * (1f - deltaTime));

          flingTime += damping;

          flingVelocity -= (flingVelocity * damping);

          getCamera().translate(damping * flingVelocity, 0f, 0f);

          // flingTime sums the damping factors, so a fling either way stops after about 5 /
          // 0.032 ≈ 158 frames, roughly 2.6 s at 60 fps.
          if (flingDirection > 0 && flingTime > 5f) {
            flingVelocity = 0f;
            flingDirection = 0;
          } else if (flingDirection < 0 && flingTime > 5f) {
            flingVelocity = 0f;
            flingDirection = 0;
          }
        }
      }

      // Zoom moves 0.2 per second toward targetZoom without passing it, then is clamped to at
      // least 1 and at most maxZoom. The upper clamp comes last, so it wins when maxZoom is below
      // 1.
      if (!zoomingWithTwoTouches) {

        float newZoom = 0f;
        if (((OrthographicCamera) getCamera()).zoom != targetZoom) {
          if (((OrthographicCamera) getCamera()).zoom > targetZoom) {
            newZoom = ((OrthographicCamera) getCamera()).zoom - (0.2f * deltaTime);
            if (newZoom < targetZoom) {
              newZoom = targetZoom;
            }
          } else if (((OrthographicCamera) getCamera()).zoom < targetZoom) {
            newZoom = ((OrthographicCamera) getCamera()).zoom + (0.2f * deltaTime);
            if (newZoom > targetZoom) {
              newZoom = targetZoom;
            }
          }
        } else {
          newZoom = ((OrthographicCamera) getCamera()).zoom;
        }

        if (newZoom < 1.0f) {
          newZoom = 1f;
        }

        if (newZoom > maxZoom) {
          newZoom = maxZoom;
        }

        ((OrthographicCamera) getCamera()).zoom = newZoom;
      }

      // The visible half-size grows with zoom and each side is clamped to its border; when the
      // view is wider than the level the left clamp runs second and wins. At zoom 1.5 and width
      // 800 the half-width is 600, so with rightBorder 3000 the camera x stays at most 2400.
      float halfWidthAfterZoom = (this.width() / 2f) * ((OrthographicCamera) getCamera()).zoom;
      float halfHeightAfterZoom = (this.height() / 2f) * ((OrthographicCamera) getCamera()).zoom;

      if (getCamera().position.x + halfWidthAfterZoom > rightBorder) {
        getCamera().position.x = rightBorder - halfWidthAfterZoom;
      }

      if (getCamera().position.x - halfWidthAfterZoom < leftBorder) {
        getCamera().position.x = leftBorder + halfWidthAfterZoom;
      }

      if (getCamera().position.y + halfHeightAfterZoom > topBorder) {
        getCamera().position.y = topBorder - halfHeightAfterZoom;
      }

      if (getCamera().position.y - halfHeightAfterZoom < bottomBorder) {
        getCamera().position.y = bottomBorder + halfHeightAfterZoom;
      }

      // A box past either side border ends the round at once, whether or not it is flying.
      if (projectile.x < leftBorder || projectile.x > rightBorder) {
        resetRound();
      }

      // Each element tests the box; a hit reported while the box flies breaks it.
      List<Actor> elements = elementGroup.getActors();
      for (int i = 0; i < elements.size(); i++) {
        if (((BaseElement) elements.get(i)).handleCollision(projectile))
          if (projectile.spinning) onBoxBroken();
      }

      // Every polygon is moved to the left edge of the view each frame.
      float layerZoom = ((OrthographicCamera) getCamera()).zoom;
      float leftCover = ((this.width() / 2f) * layerZoom);
      float leftSide = getCamera().position.x - leftCover;

      List<PolygonElement> polygons = polygonGroup.getElements();
      for (int i = 0; i < polygons.size(); i++) {
        polygons.get(i).x = leftSide;
      }

      // Layer i moves at 1 - 0.1 * (i + 1) of the camera's x. With the camera at 2000 and a width
      // of 800, layer 0 sits at 1400 and layer 1 at 1200, so the order of groups in
      // backgroundLayers sets their depth.
      List<Actor> layers = backgroundLayers.getActors();
      for (int i = 0; i < layers.size(); i++) {
        layers.get(i).x = getCamera().position.x * (1.0f - (0.1f * (i + 1))) - (this.width() / 2f);
      }

      // Queued delayed actions are advanced here with the raw delta; cancelled ones are dropped.
      ActionQueue aq = ActionQueue.getInstance();
      for (int i = 0; i < aq.actions.size(); i++) {
        if (aq.actions.get(i).cancelled) {
          // Removing at i shifts the next action into this slot, so that action is not updated
          // until the next frame.
          aq.actions.remove(i);
        } else {
          aq.actions.get(i).timer.update(deltaTime);
        }
      }

      if (trailTimer != null) {
        trailTimer.update(deltaTime);
      }
      if (adShownTimer != null) {
        adShownTimer.update(deltaTime);
      }
      if (adHiddenTimer != null) {
        adHiddenTimer.update(deltaTime);
      }

      // Episode 1 level 4 shows a finger hint once per round, when the box passes between 200 and
      // 300 scaled units.
      if (data.currentLevel.levelNum == 4 && data.currentLevel.episodeNum == 1 && projectile.x > 200 * DisplayConfig.scaleX && projectile.x < 300 * DisplayConfig.scaleX && !hintShown) {
        hintShown = true;
        float pointX = this.width() / 2f + (100 * DisplayConfig.scaleX);
        float pointY = this.height() / 2f - (100 * DisplayConfig.scaleY);
        hud.showFingerHint(pointX, pointY);
      }

      // Clouds drift left at 8 units per second for cloud1 and 7 for the others. A cloud that
      // leaves past the left border wraps to its own width plus half a view beyond rightBorder.
      for (int i = 0; i < cloudActors.size(); i++) {
        if (((DecorElement) cloudActors.get(i)).getItemName().equals("cloud1")) {
          cloudActors.get(i).x -= 8 * deltaTime;
        } else {
          cloudActors.get(i).x -= 7 * deltaTime;
        }
        if (cloudActors.get(i).x < leftBorder - cloudActors.get(i).width) {
          cloudActors.get(i).x = rightBorder + cloudActors.get(i).width + this.width() / 2f;
        }
      }

      // Actors update last, after this frame's camera and box are settled.
      super.act(deltaTime);
    }
  }

  /**
   * Moves to the next level: it finds the next id, checks the episode lock, clears the old level's
   * actors, assets and bodies, and loads the new level. It then places the boat, catapult, box and
   * camera as initLevel does and starts the intro pan. When no level follows in an episode above
   * 1, only a dialog is shown and the old level stays loaded.
   */
  public final void nextLevel() {
    debugRenderer.b();
    shotCount = 0;
    // The count is raised before the early returns, so a blocked change still counts toward the
    // pool rebuild.
    levelsSinceReload++;
    adShownTimer.reset();
    adShownTimer.start();
    adHiddenTimer.stop();
    pointsGroup.clear();
    trailPoints.clear();
    trailTimer.stop();
    data.sounds.stopBoxtrail();

    // look up the id of the level following the current one in its episode
    int nextLevelId = -1;
    search:
    for (int ep = 0; ep < data.episodes.size(); ep++) {
      if (data.episodes.get(ep).episode_id == data.episodeId) {
        for (int lv = 0; lv < data.episodes.get(ep).levels.size(); lv++) {
          if (data.episodes.get(ep).levels.get(lv).level_id == data.currentLevel.levelId && lv + 1 < data.episodes.get(ep).levels.size()) {
            nextLevelId = data.episodes.get(ep).levels.get(lv + 1).level_id;
            break search;
          }
        }
      }
    }
    System.out.println("asd +++ " + nextLevelId);

    if (nextLevelId < 0 && data.episodeId > 1) {
      game.showDialog(new DialogRequest(game));
      return;
    }

    if (nextLevelId < 0) {
      // the next episode stays locked until enough score is collected
      if (data.progress.getEpisodeGrade(data.episodeId) < data.progress.levelTimes[data.episodeId - 1]) {
        // levelTimes is indexed from 0 for episode 1. A total below it shows the dialog after
        // 0.7 s and does not advance.
        DialogRequest dialog = new DialogRequest(game);
        DialogStage dialogStage = dialog.stage;
        Delay delay = Delay.$(0.7f);
        dialogStage.panel.action(delay);
        delay.setCompletionListener(new PanelDelayListener(dialogStage));
        game.showDialog(dialog);
        return;
      }
      // Passing the check moves on to the next episode, saves it at once and starts at level id 1.
      data.episodeId++;
      data.saveEpisode();
      nextLevelId = 1;
    }
    data.selectLevel(data.episodeId, nextLevelId);

    // Decor and element actors get release called before their groups are cleared; backgrounds and
    // polygons are cleared without it.
    backgroundLayers.clear();
    polygonGroup.clear();

    List<Actor> decorActors = decorLayer.getActors();
    for (int i = 0; i < decorActors.size(); i++) {
      Actor actor = decorActors.get(i);
      if (actor instanceof DecorElement) {
        ((DecorElement) actor).release();
      }
    }
    decorLayer.clear();

    List<Actor> elements = elementGroup.getActors();
    for (int i = 0; i < elements.size(); i++) {
      Actor element = elements.get(i);
      if (element instanceof BaseElement) {
        ((BaseElement) element).release();
      }
    }
    elementGroup.clear();

    // effectGroup is emptied as well, so the boat, band, box and catapult are added back further
    // down.
    effectGroup.clear();
    overlayGroup.clear();
    // The old level's assets are unloaded before the new level loads its own.
    manager.unloadLevelAssets();

    // Every fifth level change rebuilds the effect pool and the particle pools.
    if (levelsSinceReload > 4) {
      PooledEffectActor.initPool(this);
      manager.reloadParticles();
      levelsSinceReload = 0;
    }

    projectile.clearAll();
    // The last level's terrain bodies are destroyed before loadLevel makes the new level's.
    ArrayList<Body> oldBodies = new ArrayList<Body>();
    // Bodies are copied into a list first so the world's iterator is not walked while bodies are
    // destroyed.
    for (Iterator<Body> bodies = physicsWorld.getBodies(); bodies.hasNext(); ) {
      oldBodies.add(bodies.next());
    }
    for (int i = 0; i < oldBodies.size(); i++) {
      physicsWorld.destroyBody(oldBodies.get(i));
    }
    // The new level's borders come first: loadLevel culls decor and backgrounds against them.
    leftBorder = data.currentLevel.levelConfig.leftBorderPos;
    rightBorder = data.currentLevel.levelConfig.rightBorderPos;
    bottomBorder = data.currentLevel.levelConfig.bottomBorderPos;
    topBorder = data.currentLevel.levelConfig.topBorderPos;
    loadLevel(data.currentLevel);

    // Round state is cleared as in resetRound, without moving the box there.
    hintShown = false;
    firstCollision = false;
    secondCollision = false;
    thirdCollision = false;
    boostTaps = 0;
    boostCount = 0;
    hud.infoPanel.clearRockets();

    // The start height is fixed again for the new level before the camera and actors are placed
    // from it.
    data.currentLevel.levelConfig.shipStartY = 80 * DisplayConfig.scaleY;
    getCamera().position.set(rightBorder - width() / 2f, data.currentLevel.levelConfig.shipStartY, 0f);

    boat.x = data.currentLevel.levelConfig.shipStartX - boat.width - DisplayConfig.scaleX * 50;
    boat.y = data.currentLevel.levelConfig.shipStartY - 90 * DisplayConfig.scale;
    effectGroup.addActor(boat);

    // Actions left from the last level's end, such as the chimney slide and fade, are cleared, and
    // the box is made opaque again further down.
    projectile.clearActions();
    projectile.count = 0;
    projectile.x = data.currentLevel.levelConfig.shipStartX;
    projectile.y = data.currentLevel.levelConfig.shipStartY;
    projectile.rotation = 0f;

    slingAnchor.y = projectile.y;
    Vector2 boxPos = catapult.aimAt(slingAnchor.y);
    projectile.x = boxPos.x + DisplayConfig.scaleX * 10;
    projectile.y = boxPos.y + DisplayConfig.scaleY * 10;

    slingBand.x = projectile.x;
    slingBand.y = projectile.y;
    effectGroup.addActor(slingBand);
    effectGroup.addActor(projectile);

    // maxZoom follows the new borders, the zoom snaps back to 1 and any pinch ends.
    maxZoom = Math.min((this.rightBorder - this.leftBorder), (this.topBorder - this.bottomBorder)) / this.height();

    ((OrthographicCamera) getCamera()).zoom = 1.0f;
    zoomingWithTwoTouches = false;

    boat.x = data.currentLevel.levelConfig.shipStartX - boat.width - DisplayConfig.scaleX * 50;
    boat.y = data.currentLevel.levelConfig.shipStartY - 110 * DisplayConfig.scale;
    effectGroup.addActor(boat);
    boat.refresh();

    catapult.x = boat.x + 130 * DisplayConfig.scaleX;
    catapult.y = boat.y;
    effectGroup.addActor(catapult);

    // Follow mode stays off until the first drag removes the pan focus.
    cameraFollowing = false;
    cameraFree = false;
    cameraLocked = false;
    projectile.spinning = false;
    projectile.color.a = 1;
    projectile.rotation = 0f;
    targetZoom = 1.0f;

    showLevelIntro();

    if (initialPoints != null && initialPoints.size() > 0) {
      pointsGroup.clear();
      for (int i = 0; i < initialPoints.size(); i++) {
        Image pt = new Image("trpoint", manager.getRegion("point"));
        pt.x = initialPoints.get(i).x * DisplayConfig.scaleX;
        pt.y = initialPoints.get(i).y * DisplayConfig.scaleY;
        pt.color.a = 0.6f;
        pointsGroup.addActor(pt);
      }
      initialPoints.clear();
    }

    // Each level change is reported with its episode and level number.
    game.trackEvent("/GameLevel/" + data.currentLevel.episodeNum + "/" + data.currentLevel.levelNum);
  }

  /**
   * Puts the box back on the catapult and restores the round: speeds, bounce count, boosts, flags,
   * element states, the shown trail and candy tweens. Called when the box comes to rest or leaves
   * the borders.
   */
  public final void resetRound() {

    shotCount = 0;
    projectile.clearActions();
    projectile.locked = false;

    // Cancelling keeps the delayed completion step from running after a reset.
    if (missionDelay != null) missionDelay.cancelled = true;


    hintShown = false;
    firstCollision = false;
    secondCollision = false;
    thirdCollision = false;
    boostTaps = 0;
    boostCount = 0;

    // Failures while clearing the rocket display are swallowed, so the reset always carries on.
    if (hud != null) {
      try {
        hud.infoPanel.clearRockets();
      } catch (Exception exc) {

      }
    }
    data.sounds.stopBoxtrail();

    // With cameraFree on, the follow in act resumes for the next shot, and with cameraLocked off
    // it glides back to the box instead of snapping.
    cameraLocked = false;
    projectile.spinning = false;
    cameraFree = true;

    // The box starts at the ship point, then sits on the catapult at the position aimAt gives, as
    // in initLevel.
    projectile.x = data.currentLevel.levelConfig.shipStartX;
    projectile.y = data.currentLevel.levelConfig.shipStartY;

    projectile.rotation = 0f;
    projectile.clearAll();
    targetZoom = 1.0f;
    projectile.enabled = true;
    projectile.color.a = 1;
    projectile.count = 0;
    slingAnchor.y = projectile.y;
    Vector2 ctrlPos = catapult.aimAt(slingAnchor.y);
    projectile.x = ctrlPos.x + 10 * DisplayConfig.scaleX;
    projectile.y = ctrlPos.y + 10 * DisplayConfig.scaleX;

    // Every element returns to its start state; the loop casts each child to BaseElement.
    List<Actor> elements = elementGroup.getActors();
    for (int i = 0; i < elements.size(); i++) {
      ((BaseElement) elements.get(i)).resetState();
    }

    // The last shot's trail replaces the markers, including any preset points drawn at level
    // start.
    pointsGroup.clear();
    if (trailPoints != null && trailPoints.size() > 0) {
      for (int i = 0; i < trailPoints.size(); i++) {
        Image pt = new Image("trpoint", manager.getRegion("point"));
        pt.x = trailPoints.get(i).x;
        pt.y = trailPoints.get(i).y;
        pt.color.a = 0.2f;
        pointsGroup.addActor(pt);
      }
    }

    // restart the recorded tweens on the candy elements
    // Tweens are rewound, and reattached only when the target found by name is a CandyElement.
    for (int i = 0; i < tweenHandler.sequences.size(); i++) {
      tweenHandler.sequences.get(i).reset();
      Actor target = tweenHandler.stage.findActor(tweenHandler.sequences.get(i).getTarget().name);
      if (target instanceof CandyElement) {
        target.action(tweenHandler.sequences.get(i));
      }
    }
  }

  /**
   * Creates everything a level shows from its data: terrain polygons with static bodies, elements
   * by item type, decor and background layers, lights, ambience and triggers. The borders must be
   * set first, because decor and backgrounds are culled against them.
   */
  private void loadLevel(LevelVO level) {
    // The first time a level past index 4 loads with an activity, the mission flag is set and
    // committed under POSTMAN as isMissionDone; the SDK call before it runs only while the flag is
    // false.
    if (game.activity != null) {
      if (level.index > 4) {
        if (!data.progress.missionDone) {
          com.purplebrain.giftiz.sdk.d.c(game.activity);
          LevelProgress progress = data.progress;
          progress.missionDone = true;
          if (progress.activity != null) {
            SharedPreferences.Editor editor = progress.activity.getSharedPreferences("POSTMAN", 0).edit();
            editor.putBoolean("isMissionDone", progress.missionDone);
            editor.commit();
          }
        }
      }
    }

    // A new TweenManager is made for every level; resetRound walks its sequences.
    tweenHandler = new TweenManager(this);

    for (int p = 0; p < level.polygons.size(); p++) {
      PolygonVO polyVO = level.polygons.get(p);
      PolygonElement polygon = new PolygonElement("asd", polyVO, data.assets);
      // A zIndex of 0 or more inserts the polygon at that position; a negative one appends it.
      if (polyVO.zIndex >= 0) {
        polygonGroup.addActorAt(polyVO.zIndex, polygon);
      } else {
        polygonGroup.addActor(polygon);
      }

      // Each convex piece is a flat array of x, y pairs, so 6 numbers make 3 vertices. Body
      // positions are divided by 10: a polygon at (350, 120) gets its body at (35, 12).
      if (polyVO.minimalConvexData != null) {
        for (int piece = 0; piece < polyVO.minimalConvexData.length; piece++) {
          PolygonShape terrainShape = new PolygonShape();
          Vector2[] points = new Vector2[polyVO.minimalConvexData[piece].length / 2];
          for (int i = 0; i < polyVO.minimalConvexData[piece].length; i += 2) {
            points[i / 2] = new Vector2(polyVO.minimalConvexData[piece][i], polyVO.minimalConvexData[piece][i + 1]);
          }

          terrainShape.set(points);
          BodyDef bodyDef = new BodyDef();
          bodyDef.position.set(polyVO.x / 10f, polyVO.y / 10f);
          bodyDef.type = BodyDef.BodyType.StaticBody;
          Body terrainBody = physicsWorld.createBody(bodyDef);
          FixtureDef terrainFixtureDef = new FixtureDef();
          terrainFixtureDef.shape = terrainShape;
          terrainFixtureDef.filter.groupIndex = 0;
          terrainBody.createFixture(terrainFixtureDef);
          // The shape can be disposed once the fixture exists, as the fixture keeps its own copy.
          terrainShape.dispose();
        }
        // The camera returns to the origin after each polygon with physics data, and that is where
        // -1 element coordinates below then land.
        getCamera().position.set(0, 0, 0);
      }
    }

    triggerElements = new ArrayList<SwayingElement>();

    for (int i = 0; i < level.elements.size(); i++) {
      ElementVO element = level.elements.get(i);

      // A coordinate of -1 takes the camera's current position.
      if (element.x == -1) {
        element.x = getCamera().position.x;
      }
      if (element.y == -1) {
        element.y = getCamera().position.y;
      }

      // Unnamed elements get element plus the group size, so the fourth one added is element3;
      // findElement and triggers find elements by these names.
      if (element.name.equalsIgnoreCase("")) {
        element.name = "element" + elementGroup.getActors().size();
      }

      BaseElement actor;
      // The item's type picks the element class, and unknown types get a plain BaseElement. Type
      // 23 elements are also kept in triggerElements.
      switch (data.getItemCore(element.itemId).type) {
        case 4: {
          actor = new CandyElement(element, this);
          break;
        }
        case 8: {
          actor = new AggressorElement(element, this);
          break;
        }
        case 20: {
          actor = new CurrentZone(element, this);
          break;
        }
        case 10: {
          actor = new BoostZoneElement(element, this);
          break;
        }
        case 6: {
          actor = new DampingZoneElement(element, this);
          break;
        }
        case 22: {
          actor = new ElementActorType22(element, this);
          break;
        }
        case 5: {
          actor = new BouncerElement(element, this);
          break;
        }
        case 13: {
          actor = new PolygonPushElement(element, this);
          break;
        }
        case 1: {
          actor = new RocketCandyElement(element, this);
          break;
        }
        case 23: {
          actor = new SwayingElement(element, this);
          triggerElements.add((SwayingElement) actor);
          break;
        }
        case 7: {
          actor = new PortalElement(element, this);
          break;
        }
        case 19: {
          actor = new BobbingElement(element, this);
          break;
        }
        case 24: {
          actor = new SpawnerElement(element, this);
          break;
        }
        case 21: {
          actor = new ChimneyElement(element, this);
          break;
        }
        default: {
          actor = new BaseElement(element, this);
          break;
        }
      }

      if (element.zIndex >= 0) {
        elementGroup.addActorAt(element.zIndex, actor);
      } else {
        elementGroup.addActor(actor);
      }
      BaseElement.bindPictures();
    }

    cloudActors.clear();
    for (int i = 0; i < level.decorations.size(); i++) {
      DecorVO deco = level.decorations.get(i);
      // Decor that starts more than a view width past rightBorder is skipped.
      if (deco.x > rightBorder + this.width()) {
        continue;
      }
      DecorElement dActor = new DecorElement("decor", deco, this);

      // Both cloud kinds join cloudActors so that act drifts them.
      if (dActor.getItemName().equals("cloud1") || dActor.getItemName().equals("cloud2")) {
        cloudActors.add(dActor);
      }

      // Layer 0 is the decor layer, where a zIndex past its size appends.
      if (deco.layaerIndex == 0) {
        if (deco.zIndex >= 0) {
          if (deco.zIndex > decorLayer.getActors().size()) {
            decorLayer.addActor(dActor);
          } else {
            decorLayer.addActorAt(deco.zIndex, dActor);
          }
        } else {
          decorLayer.addActor(dActor);
        }
      } else {
        Group root;
        // An index past the current count appends one new group, not the missing ones, so groups
        // follow arrival order: with one layer, index 3 makes group 2, and another index 3 then
        // makes group 3.
        if (deco.layaerIndex > backgroundLayers.getActors().size()) {
          root = new Group();
          backgroundLayers.addActor(root);
        } else {
          root = (Group) backgroundLayers.getActors().get(deco.layaerIndex - 1);
        }

        // A zIndex up to the group's size inserts; anything else appends.
        if (deco.zIndex >= 0 && deco.zIndex <= root.getActors().size()) {
          root.addActorAt(deco.zIndex, dActor);
        } else {
          root.addActor(dActor);
        }
      }
    }

    for (int i = 0; i < level.backgrounds.size(); i++) {
      BackgroundVO background = level.backgrounds.get(i);
      // Backgrounds wholly outside the borders widened by half a view are skipped and logged.
      if (background.x + background.width < leftBorder - this.width() / 2f || background.x > rightBorder + this.width() / 2f) {
        System.out.println("vo.x=" + background.x + " rightBoarder=" + (rightBorder + width()));
      } else {

        BackgroundElement bActor = new BackgroundElement("bg", background, this);

        Group root;
        if (background.layaerIndex > backgroundLayers.getActors().size()) {
          root = new Group();
          backgroundLayers.addActor(root);
        } else {
          root = (Group) backgroundLayers.getActors().get(background.layaerIndex - 1);
        }

        if (background.zIndex >= 0 && background.zIndex <= root.getActors().size()) {
          root.addActorAt(background.zIndex, bActor);
        } else {
          root.addActor(bActor);
        }
      }
    }

    for (int i = 0; i < level.lights.size(); i++) {
      LightVO light = level.lights.get(i);
      // Only point and cone lights are built; other types are skipped.
      switch (light.type) {
        case POINT: {
          lighting.PointLightSource eff = new lighting.PointLightSource(debugRenderer, light.rays, new Color(light.r, light.g, light.b, light.a), light.distance, light.x, light.y);
          eff.setStatic(light.isStatic);

          break;
        }
        case CONE: {
          lighting.ConeLightSource eff = new lighting.ConeLightSource(debugRenderer, light.rays, new Color(light.r, light.g, light.b, light.a), light.distance, light.x, light.y, light.directionDegree, light.coneDegree);
          eff.setStatic(light.isStatic);

          break;
        }
        default:
          break;
      }
    }

    AmbienceVO ambience = level.levelConfig.globalAmbience;
    debugRenderer.a(new Color(ambience.red, ambience.green, ambience.blue, ambience.alpha));


    // Type 5 triggers fire once at load and belong to no element. The others attach to the actor
    // named triggerFrom, which must exist and be a BaseElement. The handler is set before any
    // firing.
    for (int i = 0; i < level.triggers.size(); i++) {
      TriggerAction trigger = level.triggers.get(i);
      if (trigger.triggerType != 5) {
        ((BaseElement) this.findActor(trigger.triggerFrom)).addTrigger(trigger);
      }
      trigger.onActionTriggered = new TriggerHandler(this);

      if (trigger.triggerType == 5) {
        trigger.trigerAction();
      }
    }
  }

  /**
   * Searches only the element group, by name.
   */
  public final BaseElement findElement(String name) {
    return (BaseElement) elementGroup.findActor(name);
  }

  /**
   * A tap in flight spends a boost, and a press on the resting box starts a pull. Always returns
   * false, so the event is not consumed here.
   */
  @Override
  public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
    // Every pointer is recorded so touchDragged can tell a pinch from a pan.
    touchPositions.put(pointer, new int[]{screenX, screenY});

    toStageCoordinates(screenX, screenY, touchPoint);

    lastTouchX = screenX;

    // A boost keeps the horizontal direction and adds 80 scaled units to its speed, with 0
    // counting as rightward; it then sets vertical speed to 200 scaled units up and spin to 90, so
    // tilt 120 becomes 200.
    if (projectile.spinning && boostCount > 0) {
      boostCount--;

      if (projectile.tilt >= 0.0f) {
        projectile.tilt += 80f * DisplayConfig.scaleX;
      }
      if (projectile.tilt < 0.0f) {
        projectile.tilt -= 80f * DisplayConfig.scaleX;
      }

      projectile.angle = 200 * DisplayConfig.scaleY;

      projectile.spinSpeed = 90;

      hud.infoPanel.removeLastRocket();
      projectile.flagged = false;
      if (projectile.holder != null) {
        projectile.holder.captured = true;
      }

      projectile.popElement();

      boostTaps++;
      data.sounds.playSound("boostap");
    } else if (projectile.spinning && boostCount <= 0) {
      if (data.currentLevel.levelNum != 2) {
      }
    } else if (projectile.hit(touchPoint.x, touchPoint.y) != null) {
      cameraFree = false;
      isDragging = true;
      // The anchor starts at the ship point, which touchUp reads as no pull until a drag moves it.
      slingAnchor.set(data.currentLevel.levelConfig.shipStartX, data.currentLevel.levelConfig.shipStartY);
      slingBand.show();
      data.sounds.playSound("santapull");
      data.sounds.playSound("slingshotstretch");

      if (data.currentLevel.levelNum == 1 && data.episodeId == 1) {
        tutorialHint.hide();
      }
    }
    return false;
  }

  /**
   * On release, a real pull launches the box and the last pan step becomes a fling.
   */
  @Override
  public final boolean touchUp(int screenX, int screenY, int pointer, int button) {

    if (!projectile.spinning) {
      // A release launches from the pull that was made, and from none, nothing.
      if (isDragging && slingAnchor.x == data.currentLevel.levelConfig.shipStartX && slingAnchor.y == data.currentLevel.levelConfig.shipStartY) {
        isDragging = false;
        cameraFree = true;
        slingBand.hide();
      }
      if (isDragging) {
        isDragging = false;
        float anchorDeltaX = data.currentLevel.levelConfig.shipStartX - slingAnchor.x;
        float anchorDeltaY = data.currentLevel.levelConfig.shipStartY - slingAnchor.y;
        // Launch speed is the pull times slingStrength over the full pull length: at scale 1, an
        // anchor 30 left and 20 below the start gives 450 right and 300 up.
        projectile.tilt = (anchorDeltaX * slingStrength) / (maxPullRadius + maxPullDistance);
        projectile.angle = (anchorDeltaY * slingStrength) / (maxPullRadius + maxPullDistance);
        projectile.spinSpeed = 25;
        projectile.spinning = true;
        cameraFree = true;
        slingBand.hide();
        trailPoints.clear();
        trailTimer.start();

        data.sounds.playSound("sanatrelease");
        catapult.swing();
      }
    }

    // The sign of the last drag step sets the direction, and the step is scaled by 35 per scaleX,
    // so a 4 pixel step becomes a glide speed of 140 at scale 1.
    if (flingVelocity < 0.0f) {
      flingDirection = -1;
    } else if (flingVelocity > 0.0f) {
      flingDirection = 1;
    } else {
      flingDirection = 0;
    }
    flingTime = 0.0f;

    lastTouchX = screenX;

    flingVelocity *= 35f * DisplayConfig.scaleX;

    // The pointer is forgotten so later drags count only the touches still down.
    touchPositions.remove(pointer);
    return false;
  }

  /**
   * A drag pulls the band, pans the camera, or pinch-zooms with two touches; the first drag also
   * ends the intro pan and turns on follow mode.
   */
  @Override
  public final boolean touchDragged(int screenX, int screenY, int pointer) {
    toStageCoordinates(screenX, screenY, touchPoint);
    if (cameraFocus != null) {
      cameraFocus.clearActions();
      removeActor(cameraFocus);
      cameraFocus = null;
      cameraFollowing = true;
      cameraLocked = false;
    }

    if (!projectile.spinning && isDragging) {

      int xRaw = (int) touchPoint.x;
      int yRaw = (int) touchPoint.y;

      float refX = data.currentLevel.levelConfig.shipStartX;
      float refY = data.currentLevel.levelConfig.shipStartY;
      float anchorDeltaX = refX - slingAnchor.x;
      float anchorDeltaY = refY - slingAnchor.y;
      float rawDeltaX = xRaw - refX;
      float rawDeltaY = yRaw - refY;
      double magnitude = Math.sqrt((rawDeltaX * rawDeltaX) + (rawDeltaY * rawDeltaY));

      // beyond the pull radius the band stretches at a quarter rate, up to a limit
      if (magnitude > maxPullRadius) {
        // With a radius of 20 and a limit of 10, a finger 60 away puts the anchor 30 out, and so
        // does any farther finger.
        double angle = Math.atan2(rawDeltaY, rawDeltaX);
        double delta = (magnitude - maxPullRadius) / 4.0;
        if (delta > maxPullDistance) {
          delta = maxPullDistance;
        }

        slingAnchor.x = (float) (refX + (maxPullRadius + delta) * Math.cos(angle));
        slingAnchor.y = (float) (refY + (maxPullRadius + delta) * Math.sin(angle));
      } else {
        slingAnchor.x = xRaw;
        slingAnchor.y = yRaw;
      }
      // Band and box follow the anchor, and the box moves to the catapult position for the
      // anchor's height.
      slingBand.x = slingAnchor.x - (10 * DisplayConfig.scaleX);
      slingBand.y = slingAnchor.y - (10 * DisplayConfig.scaleY);
      slingBand.setVelocity((slingStrength * anchorDeltaX) / (maxPullRadius + maxPullDistance), (slingStrength * anchorDeltaY) / (maxPullRadius + maxPullDistance));
      Vector2 ctrlPos = catapult.aimAt(slingAnchor.y);
      projectile.x = ctrlPos.x + 10 * DisplayConfig.scaleX;
      projectile.y = ctrlPos.y + 10 * DisplayConfig.scaleY;

      // A pull is not a pan, so no fling follows its release.
      flingVelocity = 0f;
      flingDirection = 0;
    } else if (!touchPositions.containsKey(pointer) || projectile.spinning) {
      flingVelocity = lastTouchX - screenX;
      getCamera().translate(flingVelocity, 0f, 0f);
      lastTouchX = screenX;
    } else {
      // With one touch, or three or more, the drag pans and holds off the follow until release.
      if (touchPositions.keySet().size() != 2) {
        flingVelocity = lastTouchX - screenX;
        getCamera().translate(flingVelocity, 0f, 0f);
        lastTouchX = screenX;
        cameraFree = false;
      } else if (touchPositions.get(pointer)[0] > screenX - 2 && touchPositions.get(pointer)[0] < screenX + 2 && touchPositions.get(pointer)[1] > screenY - 2 && touchPositions.get(pointer)[1] < screenY + 2) {
      } else {
        // The other touch is any tracked pointer besides this one; steps of under 2 pixels on both
        // axes were ignored above.
        for (Integer otherPointer : touchPositions.keySet()) {
          if (otherPointer != pointer) {
            otherTouch = touchPositions.get(otherPointer);
          }
        }

        OrthographicCamera orthoCamera = (OrthographicCamera) camera;
        float currentZoom = orthoCamera.zoom;

        // Zoom grows by the shrink in distance between the two touches over 300, scaled: at scale
        // 1, fingers moving 60 pixels closer zoom out by 0.2.
        double dist1 = Math.round(Math.sqrt(Math.pow((otherTouch[1] - screenY), 2) + Math.pow((otherTouch[0] - screenX), 2)));

        double dist2 = Math.round(Math.sqrt(Math.pow((otherTouch[1] - touchPositions.get(pointer)[1]), 2) + Math.pow((otherTouch[0] - touchPositions.get(pointer)[0]), 2)));

        int difference = -(int) (dist1 - dist2);

        orthoCamera.zoom = difference / 300f * DisplayConfig.scaleX + currentZoom;

        float newZoom = ((OrthographicCamera) camera).zoom;
        if (newZoom > maxZoom) {
          ((OrthographicCamera) camera).zoom = maxZoom;
        }

        zoomingWithTwoTouches = true;

        // Below 1 the pinch ends and the view returns to the ship start height.
        if (newZoom < 1) {
          ((OrthographicCamera) camera).zoom = 1.0f;
          zoomingWithTwoTouches = false;
          getCamera().position.set(getCamera().position.x, data.currentLevel.levelConfig.shipStartY, 0f);
        }

        // The stored position advances only on a pinch step, so the next distance compares against
        // this one.
        touchPositions.put(pointer, new int[]{screenX, screenY});

        if (zoomingWithTwoTouches) {
          // While zoomed out, the view's bottom edge sits on bottomBorder.
          getCamera().position.y = bottomBorder + (this.height() / 2f) * newZoom;
        }

        // The pull limits scale with zoom, so the same finger distance on screen gives the same
        // pull.
        maxPullRadius = (int) (20 * newZoom * DisplayConfig.scaleX);
        maxPullDistance = (int) (10 * newZoom * DisplayConfig.scaleX);
      }
    }
    return false;
  }

  @Override
  public final boolean touchMoved(int screenX, int screenY) {
    return false;
  }

  /**
   * Tears down everything the level holds: queued actions are stopped and cleared, pooled effects
   * go back to their pool, and decor and elements are released. Level assets are then unloaded and
   * the stage cleared before the base dispose.
   */
  @Override
  public final void dispose() {
    ActionQueue aq = ActionQueue.getInstance();
    for (int i = 0; i < aq.actions.size(); i++) {
      aq.actions.get(i).timer.stop();
    }
    aq.actions.clear();

    data.sounds.reloadSounds();

    backgroundLayers.clear();

    polygonGroup.clear();

    List<Actor> decorActors = decorLayer.getActors();
    for (int i = 0; i < decorActors.size(); i++) {
      Actor actor = decorActors.get(i);

      if (actor instanceof DecorElement) {
        ((DecorElement) actor).release();
      }
    }
    decorLayer.clear();

    List<Actor> elements = elementGroup.getActors();
    for (int i = 0; i < elements.size(); i++) {
      Actor element = elements.get(i);
      if (element instanceof BaseElement) {
        ((BaseElement) element).release();
      }
    }
    elementGroup.clear();

    overlayGroup.clear();

    List<Actor> effects = effectGroup.getActors();
    for (int i = 0; i < effects.size(); i++) {
      Actor effect = effects.get(i);
      if (effect instanceof PooledEffectActor) {
        ((PooledEffectActor) effect).returnToPool();
      }
    }
    effectGroup.clear();

    List<Actor> topActors = topGroup.getActors();
    for (int i = 0; i < topActors.size(); i++) {
      Actor drop = topActors.get(i);
      if (drop instanceof PooledEffectActor) {
        ((PooledEffectActor) drop).returnToPool();
      }
    }
    topGroup.clear();

    data.assets.unloadLevelAssets();

    this.clear();

    super.dispose();
  }

  /**
   * Finishes a level when the box reaches a chimney: ad handling, a slide into the chimney, saving
   * unlocks and the best shot count, then a step queued 1.7 s later that resetRound can cancel.
   */
  public final void onLevelComplete(ChimneyElement element) {

    // Indexes 3 and 4 show the banner, and above 8 an interstitial follows when there is an
    // activity. Both timers are then stopped, so for 3 and 4 the banner stays with no timer
    // running, while above 4 it is shown again with the 15 s timer running.
    if (data.currentLevel.index > 2 && data.currentLevel.index <= 4) {
      showAdAndWait();
      adShownTimer.reset();
      adShownTimer.start();
    }
    if(data.currentLevel.index > 8) {
      if(game.activity != null) {
        game.activity.showInterstitial();
      }
    }
    data.sounds.stopBoxtrail();
    adShownTimer.stop();
    adHiddenTimer.stop();
    if (data.currentLevel.index > 4) {
      showAdAndWait();
      adShownTimer.reset();
      adShownTimer.start();
    }


    projectile.reset();

    projectile.spinning = false;
    // The box slides to the chimney's top anchor in 0.5 s, then to its bottom in 1.2 s, while it
    // turns upright over 0.7 s and fades over 1.2 s at the same time.
    MoveTo topMover = MoveTo.$(element.getTopAnchor().x, element.getTopAnchor().y, 0.5f);
    MoveTo bottomMover = MoveTo.$(element.getBottomAnchor().x, element.getBottomAnchor().y, 1.2f);
    RotateTo angleAdj = RotateTo.$(0f, 0.7f);
    FadeOut fadeAway = FadeOut.$(1.2f);
    Sequence sequence = Sequence.$(topMover, bottomMover);
    projectile.action(sequence);
    projectile.action(angleAdj);
    projectile.action(fadeAway);
    targetZoom = 1.0f;

    // Unlocks only grow: the episode's count becomes the next index only if it was lower.
    LevelProgress progress = data.progress;
    int episodeIndex = data.episodeId;
    int levelIndex = data.currentLevel.index + 1;
    if (progress.levelUnlocks.get(episodeIndex) < levelIndex) {
      progress.levelUnlocks.put(episodeIndex, levelIndex);
    }
    progress.savePreferences();

    progress = data.progress;
    episodeIndex = data.episodeId;
    levelIndex = data.currentLevel.index;
    // The best shotCount per level is kept, and the episode's grade list must already hold an
    // entry for this index.
    int score = shotCount;
    ArrayList<Integer> grades = progress.levelGrades.get(episodeIndex);
    if (grades.get(levelIndex) < score) {
      grades.set(levelIndex, score);
    }
    progress.levelGrades.put(episodeIndex, grades);
    progress.savePreferences();

    float delayTime = 1.7f;
    missionDelay = new DelayedAction(delayTime, false, new UpdateTickListener(this));
    ActionQueue.add(missionDelay);
  }

  /**
   * act does nothing until resumeGame clears the flag.
   */
  public final void pauseGame() {
    paused = true;
  }

  public final void resumeGame() {
    paused = false;
  }
}
