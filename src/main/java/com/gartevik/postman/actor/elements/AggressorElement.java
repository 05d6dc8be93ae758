/*
 * Runs an element that sways, sweeps two pulsing cone lights below itself, pulls fully opaque
 * trigger elements up out of a narrow cone, and, when aggressive, grabs the parcel as it passes
 * almost straight beneath it. handleCollision does the detection. It sets the stage zoom from the
 * parcel's distance to the cone axis, flags the parcel and sets attacking, and adds trigger
 * elements to caughtElements. act then does the motion. It lifts and fades caught elements and
 * queues a sway reset for each. While attacking, it pushes the parcel up until something clears
 * its flagged flag. After that, captured stays set until the timer's callback clears it.
 */
package com.gartevik.postman.actor.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.actor.ParcelBox;
import com.gartevik.postman.data.vo.ElementVO;
import com.gartevik.postman.level.GameStage;
import com.gartevik.postman.level.LevelScreen;
import com.gartevik.postman.util.ActionQueue;
import com.gartevik.postman.util.ConfigUtils;
import com.gartevik.postman.util.CountdownTimer;
import com.gartevik.postman.util.DelayedAction;
import lighting.ConeLightSource;

import java.util.HashSet;
import java.util.Iterator;

public final class AggressorElement extends BaseElement {

    /**
     * Set only when the custom var "agressor" is "1" or "true". Only an aggressive element can
     * grab the parcel.
     */
    private boolean aggressive = false;
    /**
     * Public so AggressorTimerCallback can clear it. While it is true, no new grab starts and the
     * zoom stays at 1.
     */
    public boolean captured = false;
    private boolean attacking = false;
    /**
     * The set keeps a trigger element from being added twice while it still lies in the cone.
     */
    private HashSet<BaseElement> caughtElements = new HashSet<BaseElement>();
    /**
     * Accumulated seconds that feed every cosine animation in act.
     */
    private float time = 0.0f;
    private LevelScreen stage;
    private float startX;
    private float startY;
    private ConeLightSource outerRing;
    private ConeLightSource innerRing;
    private CountdownTimer timer;


    public AggressorElement(ElementVO elementVO, GameStage stage) {
        super(elementVO, stage);

        this.stage = ((LevelScreen)stage);
        originX = width / 2;
        originY = height / 2;
        // Kept so resetState can put the element back in place.
        startX = x;
        startY = y;


        String aggressor = ConfigUtils.getValue(elementVO.customVars, "agressor");

        if (aggressor != null && (aggressor.equals("1") || aggressor.equals("true"))) {
            this.aggressive = true;
        }
        // Both cones start at the element centre divided by 10, the same mapping act uses each
        // frame. Their 30 and 20 match the base values act passes to applyRotation.
        outerRing = new ConeLightSource(stage.debugRenderer, 5, new Color(0.44705883f, 0.76862746f, 0.8745098f, 0.6f), 70, (this.x + this.width / 2) / 10, (this.y + this.height / 2) / 10, 270, 30);

        innerRing = new ConeLightSource(stage.debugRenderer, 5, new Color(0.44705883f, 0.76862746f, 0.8745098f, 0.8f), 70, (this.x + this.width / 2) / 10, (this.y + this.height / 2) / 10, 270, 20);
        AggressorTimerCallback callback = new AggressorTimerCallback(this);
        // Created here but only reset and started in act, at the moment an attack ends.
        this.timer = new CountdownTimer(1.5f, false, callback);
    }


    @Override
    public final void act(float deltaTime) {

        time += deltaTime;

        timer.update(deltaTime);

        // Gives a ±2 degree rock and a picture wobble of ±7 in x and ±5 in y.
        rotation = MathUtils.cosDeg(time * 100) * 2;

        pictures.get(0).y = -MathUtils.cosDeg(time * 50) * 5;
        pictures.get(0).x = MathUtils.cosDeg(time * 100) * 7;

        this.outerRing.applyRotation(30 + MathUtils.cosDeg(time * 300) * 5);
        this.innerRing.applyRotation(20 + MathUtils.cosDeg(time * 300) * 3);

        // Lights are moved every frame so they follow the element, including after resetState
        // moves it.
        this.outerRing.setPosition((this.x + this.width / 2) / 10, (this.y + this.height / 2) / 10);

        this.innerRing.setPosition((this.x + this.width / 2) / 10, (this.y + this.height / 2) / 10);

        if (caughtElements.size() > 0) {
            // An explicit iterator is needed so it.remove() can drop finished elements during the
            // loop.
            for (Iterator<BaseElement> it = caughtElements.iterator(); it.hasNext(); ) {

                // The cast holds because handleCollision adds only entries from triggerElements,
                // which hold SwayingElements.
                SwayingElement element = (SwayingElement)it.next();

                if (element.color.a != 0) {
                    // Lowering swayOffset by 250 per second raises the element toward the
                    // aggressor.
                    element.swayOffset -= 250 * deltaTime;

                    element.y = this.y - element.swayOffset;

                    element.x = this.x + this.width / 2 - element.width / 2 - element.swayAmount;

                    // swayAmount decays toward 0 at 250 per second and snaps to 0 inside ±3. For
                    // example, 10 becomes 5 and then 0 at a frame time of 0.02.
                    if (element.swayAmount > 3) {
                        element.swayAmount -= 250 * deltaTime;
                    } else {
                        if (element.swayAmount < -3) {
                            element.swayAmount += 250 * deltaTime;

                        } else {
                            if (element.swayAmount >= -3 && element.swayAmount <= 3) {
                                element.swayAmount = 0;
                            }

                        }
                    }
                    // dy equals swayOffset here. With both scales at 1, dy 220 gives alpha
                    // (220-90)/260 = 0.5, and dy ≤ 90 hides the element, queues its reset after 2
                    // seconds and removes it.
                    float dy = this.y - element.y;
                    float start = 90 * DisplayConfig.scaleX;
                    float end = 350 * DisplayConfig.scale;
                    if (dy > start && dy < end) {
                        element.color.a = (dy - start) * 1 / (end - start);
                    }
                    if (dy <= start) {
                        element.color.a = 0;

                        ActionQueue.add(new DelayedAction(2.0f, false, new SwayResetTask(element)));

                        it.remove();
                    }
                }

            }

        }

        if (attacking) {

            ParcelBox projectile = ((LevelScreen)this.game).projectile;

            // flagged is set on grab; once it is cleared elsewhere, the grab ends and the 1.5
            // second timer starts.
            if (!projectile.flagged) {

                attacking = false;
                captured = true;
                timer.reset();
                timer.start();
            }
            // Still runs on the frame the attack ends, lifting the parcel 50 units per second.
            projectile.y += 50 * deltaTime;
        }


        super.act(deltaTime);
    }


    @Override
    public final boolean handleCollision(ParcelBox projectile) {

        boolean intersect = false;

        // Only a parcel below the element's centre height and above 0 is tested.
        if (projectile.y < y + height / 2 && projectile.y > 0) {
            double angle = Math.tan(0.5235987901687622);

            // This reduces to tan(constant) × (centre height − parcel y), so the cone widens
            // linearly with depth.
            float spread = (float)(angle * (y + height / 2)) * ((y + height / 2 - projectile.y) / (y + height / 2));

            if (projectile.x > this.x + this.width / 2 - spread && projectile.x < this.x + this.width / 2 + spread) {
                if (captured || attacking) {
                    this.game.zoomScale = 1.0f;

                } else {
                    // Zoom is 0.2 on the axis and rises to 1.0 at the cone edge; an offset of half
                    // the spread gives 0.6.
                    this.game.zoomScale = (Math.abs(this.x + this.width / 2 - projectile.x) * 0.8f) / spread + 0.2f;
                }

                // A grab needs the parcel within 5 units of the axis. It zeroes tilt and angle so
                // the parcel hangs under the element.
                if (Math.abs(this.x + this.width / 2 - projectile.x) < 5 && !captured && aggressive) {
                    projectile.holder = this;

                    attacking = true;


                    projectile.tilt = 0;
                    projectile.angle = 0;
                    projectile.flagged = true;
                }
            } else {
                this.game.zoomScale = 1.0f;
            }

        }


        if (this.stage.triggerElements != null && this.stage.triggerElements.size() > 0) {

            for (int i = 0; i < this.stage.triggerElements.size(); i++) {


                Actor element = this.stage.triggerElements.get(i);
                if (element.y < y + height / 2 && element.y > -40) {
                    // A smaller constant than the parcel cone, so trigger elements are caught in a
                    // narrower cone that reaches down to y = -40.
                    double angle = Math.tan(0.3490658402442932);

                    float spread = (float)(angle * (y + height / 2)) * ((y + height / 2 - element.y) / (y + height / 2));

                    intersect = element.x > this.x + this.width / 2 - spread && element.x < this.x + this.width / 2 + spread;

                } else {
                    intersect = false;
                }
                if (intersect) {
                    SwayingElement target = this.stage.triggerElements.get(i);
                    if (!caughtElements.contains(target) && target.color.a == 1) {
                        target.swaying = false;
                        // These offsets make act's position formulas reproduce the target's
                        // current x and y, so the pull starts without a jump.
                        target.swayAmount = this.x + this.width / 2 - target.width / 2 - target.x;
                        target.swayOffset = this.y - target.y;
                        caughtElements.add(target);


                    }
                }

            }
        }


        float inX = DisplayConfig.scaleX * 0;
        float inY = DisplayConfig.scaleY * 0;
        if (!(this.x + inX > projectile.x) && !(this.x + this.width - inX * 2 < projectile.x) && !(this.y + inY > projectile.y)) {
            float projectileY = projectile.y;
        }
        // The result is always false.
        return false;
    }

    @Override
    public final void resetState() {
        // Restores the constructor position and flags. The timer is left as it is.
        x = startX;
        y = startY;
        this.caughtElements.clear();
        captured = false;
        attacking = false;
    }

    @Override
    public final void release() {
        super.release();
    }
}
