/*
 * Draws an animated dotted parabola for a launch velocity. setVelocity builds the Trajectory, show
 * creates the dot images, and act moves them each frame while the preview is visible and a path
 * exists. The dots are children of this group, so the curve starts at the group's own origin and a
 * caller places it by moving the group. hide removes the dots, so show must run again before act
 * can use them.
 */
package com.gartevik.postman.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.physics.Trajectory;
import com.gartevik.postman.manager.GameAssets;

import java.util.ArrayList;

public final class TrajectoryPreview extends Group {
    /**
     * The number of dots. act looks up dots by its loop counter, so show must have created this
     * many images first.
     */
    private int dotCount = 30;
    private TextureRegion dotRegion;
    private ArrayList<Image> dots;
    private float angle;
    private Trajectory path;
    private boolean hidden = true;
    private float time;

    public TrajectoryPreview(GameAssets assets) {
        dotRegion = assets.getRegion("point");
    }

    /**
     * The parabola uses 80% of the given velocity and gravity 100·scaleY, and starts at the
     * group's local (0, 0).
     */
    public final void setVelocity(float velocityX, float velocityY) {
        angle = new Vector2(velocityX, velocityY).angle();
        path = new Trajectory();
        path.gravity = 100F * DisplayConfig.scaleY;
        path.velocity = new Vector2(velocityX * 0.8F, 0.8F * velocityY);
        path.origin = new Vector2(0.0F, 0.0F);
    }

    public final void show() {
        clear();
        dots = new ArrayList();
        for (int i = 0; i < dotCount; i++) {
            Image dot = new Image("point", dotRegion);
            dots.add(dot);
            addActor(dot);
        }

        hidden = false;
    }

    public final void hide() {
        clear();
        hidden = true;
    }


    // Dots move along the parabola over time; the first and last ones fade in and out.
    @Override
    public final void act(float delta) {
        if (!hidden && path != null) {
            // time grows by 2 units per second, so time % 2 wraps once per second. The offset
            // sweeps from 0 up to one step (2/30 ≈ 0.067 with 30 dots), sliding each dot toward
            // the next one's spot before it wraps.
            time += 2.0F * delta;
            float displacement = time % 2.0F / dotCount;
            float step = 2.0F / dotCount;
            int dotIndex = 0;
            for (float t = 0.0F; t < 2.0F; t += step) {
                Image dot = dots.get(dotIndex);
                // Each dot uses the parameter s = t + displacement, with x = vx·s and y = vy·s −
                // g·s²/2, both relative to the origin.
                dot.x = path.origin.x + (t + displacement) * path.velocity.x;
                dot.y = path.origin.y + (-0.5F * path.gravity * (t + displacement) * (t + displacement) + (t + displacement) * path.velocity.y);
                // The first dot's alpha grows from 0 with the offset, reaching at most about 0.67
                // with 30 dots, and the last dot's falls from there to 0.
                if (dotIndex == 0) dot.color.a = displacement * 10F;
                if (dotIndex == dotCount - 1) dot.color.a = (step - displacement) * 10F;
                // Dot size falls with index: 1.6 for the first dot and 1.6 − 29/30 ≈ 0.63 for the
                // last with 30 dots.
                dot.scaleX = (1.4F - (float) dotIndex / dotCount) + 0.2F;
                dot.scaleY = (1.4F - (float) dotIndex / dotCount) + 0.2F;
                dotIndex++;
            }

        }
        super.act(delta);
    }
}
