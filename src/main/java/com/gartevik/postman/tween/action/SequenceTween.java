/*
 * Plays a timeline as an ordered chain of parallel steps, with one step per tween, and drives only
 * the step at currentIndex on each act call. create fills a pooled instance, and setTarget binds
 * the actor to the first step. Each later step gets the target only when the index reaches it.
 * reverse flips the direction of travel, and the yoyo and repeat flags decide whether reaching an
 * end bounces back. finish returns the instance to the shared pool.
 */
package com.gartevik.postman.tween.action;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.ActionResetingPool;
import com.gartevik.postman.tween.TimeLineVO;
import com.gartevik.postman.tween.TweenVO;

import java.util.ArrayList;

public final class SequenceTween extends ActionGroup {
    final static ActionResetingPool<SequenceTween> pool = new SequencePool();

    protected Actor target;

    /**
     * Index of the running step; it moves to size or -1 to mark completion, which isDone reads.
     */
    protected int currentIndex = 0;

    protected boolean yoyo = false;

    protected boolean repeat = false;

    protected boolean reversed = false;

    // Builds one parallel step per tween, containing only the properties the tween defines (non-NaN).
    public static SequenceTween create(TimeLineVO vo) {
        final SequenceTween sequence = SequenceTween.pool.obtain();
        // A reused instance may still hold the steps of a previous timeline, because reset only
        // resets them, so the list is cleared before rebuilding.
        sequence.actions.clear();
        int size = vo.tweens.size();
        sequence.yoyo = vo.yoyo;
        sequence.repeat = vo.repeate;

        for (int i = 0; i < size; i++) {
            ArrayList<TweenStep> list = new ArrayList<TweenStep>(1);
            TweenVO tween = vo.tweens.get(i);

            // NaN marks an unset property; only x, alpha, scaleX and rotation are tested, and y
            // and scaleY travel with their partner.
            if (!Float.isNaN(tween.x)) {
                list.add(MoveStep.create(tween.x, tween.y, tween.duration));
            }
            if (!Float.isNaN(tween.alpha)) {
                list.add(FadeStep.create(tween.alpha, tween.duration));
            }
            if (!Float.isNaN(tween.scaleX)) {
                list.add(ScaleStep.create(tween.scaleX, tween.scaleY, tween.duration));
            }
            if (!Float.isNaN(tween.rotation)) {
                list.add(RotateStep.create(tween.rotation, tween.duration));
            }

            ParallelStep parallel = ParallelStep.create(list);
            sequence.actions.add(parallel);
        }
        return sequence;
    }

    @Override
    public final void setTarget(Actor actor) {
        target = actor;

        // Only the first step is bound now; act binds each later step when it advances to it.
        if (actions.size() > 0) {
            actions.get(0).setTarget(target);
        }
        currentIndex = 0;
    }

    @Override
    public final void act(float delta) {
        if (actions.size() == 0) {
            // An empty sequence jumps past the end, so isDone reports done in forward mode.
            currentIndex = 1;
            return;
        }

        if (reversed) {
            // Reversed steps are driven backwards by feeding them negative time.
            delta *= -1;
        }

        if (reversed && currentIndex < 0) {
            callActionCompletedListener();
            return;
        }

        if (currentIndex >= actions.size()) {
            callActionCompletedListener();
            return;
        }

        actions.get(currentIndex).act(delta);

        if (reversed) {
            if (actions.get(currentIndex).isDone()) {
                actions.get(currentIndex).callActionCompletedListener();
                currentIndex--;
                if (currentIndex >= 0) {
                    actions.get(currentIndex).setTarget(target);
                } else {
                    // With three steps reversed, finishing step 0 leaves the index at -1; with
                    // repeat and yoyo the sequence flips and resumes at step 0, otherwise the next
                    // act signals completion.
                    if (repeat) {
                        if (yoyo) {
                            reverse();
                            currentIndex++;
                            actions.get(currentIndex).setTarget(target);
                        }
                    }
                }
            }
        } else {
            if (actions.get(currentIndex).isDone()) {
                actions.get(currentIndex).callActionCompletedListener();
                currentIndex++;
                if (currentIndex < actions.size()) {
                    actions.get(currentIndex).setTarget(target);
                } else {
                    // With three steps, finishing step 2 leaves the index at 3; with yoyo the
                    // sequence flips and returns to step 2 to replay it backwards, otherwise the
                    // next act signals completion.
                    if (yoyo) {
                        reverse();
                        currentIndex--;
                        actions.get(currentIndex).setTarget(target);
                    }

                }
            }
        }
    }

    @Override
    public final boolean isDone() {
        boolean done = true;

        if (reversed) {
            done = currentIndex < 0;
        } else {
            done = currentIndex >= actions.size();
        }

        return done;
    }

    @Override
    public final void finish() {
        for (int i = 0; i < actions.size(); i++) {
            actions.get(i).finish();
        }
        // The steps are finished first, then the instance goes back to the pool.
        SequenceTween.pool.free(this);
        super.finish();
    }

    @Override
    public final Action copy() {
        return null;
    }

    @Override
    public final Actor getTarget() {
        return target;
    }

    @Override
    public final void reverse() {
        // Toggling means two calls restore the original direction, and each step is reversed in
        // step with the sequence.
        reversed = !reversed;

        for (int i = 0; i < actions.size(); i++) {
            actions.get(i).reverse();
        }
    }

    @Override
    public final void reset() {
        super.reset();
        // The step list is kept; only the position, the direction and each step's state return to
        // the start.
        currentIndex = 0;
        reversed = false;
        for (int i = 0; i < actions.size(); i++) {
            actions.get(i).reset();
        }
    }

}
