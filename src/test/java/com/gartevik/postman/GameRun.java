/*
 * Drives the game in Robolectric tests the way a user would. start builds PostmanAvtivity through
 * its lifecycle, frames advances the paused main looper so the game renders, and touch dispatches
 * MotionEvents to the first child of the activity's root layout, used as the game view. toScreen
 * and click turn stage coordinates into view pixels through the stage's orthographic camera, so
 * touch positions follow wherever the camera sits at that moment. The reflection helpers field and
 * lifecycle reach private state and AndroidApplication's own methods, and they turn any reflection
 * failure into an AssertionError so the test fails at once.
 */
package com.gartevik.postman;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

/** Test helper: starts the game as a user does and drives it with frames and touches on the game view. */
public final class GameRun {
    private GameRun() {
    }

    /** Starts PostmanAvtivity and lets the splash screen put up the main menu. */
    public static PostmanAvtivity start() {
        // setup() takes the activity through create, start, resume and visible; the one second of
        // frames that follows lets the splash screen reach the main menu.
        PostmanAvtivity activity = Robolectric.buildActivity(PostmanAvtivity.class).setup().get();
        frames(1);
        return activity;
    }

    /** Runs the main looper, and with it the game's frames, for the given seconds. */
    public static void frames(float seconds) {
        // Seconds become whole milliseconds by truncation, e.g. 0.02 s is 20 ms and 0.0005 s is 0
        // ms, which runs only tasks already due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    public static View gameView(PostmanAvtivity activity) {
        return activity.rootLayout.getChildAt(0);
    }

    /** Sends one touch event at screen pixels (y down) to the game view. */
    public static void touch(PostmanAvtivity activity, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with meta state 0; the event is recycled after
        // dispatch because this helper obtained it.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        gameView(activity).dispatchTouchEvent(event);
        event.recycle();
    }

    /** The screen pixel (y down) where the stage shows the given stage point. */
    public static float[] toScreen(Stage stage, float x, float y) {
        OrthographicCamera camera = (OrthographicCamera) stage.getCamera();
        View view = gameView((PostmanAvtivity) com.gartevik.postman.manager.AdConfig.getInstance().activity);
        // The camera offset is divided by the visible world width, stage width times zoom, and
        // shifted by 0.5 so the camera centre lands mid-view; e.g. stage width 800, zoom 1, view
        // width 800, camera x 400 and stage x 600 give (200 / 800 + 0.5) * 800 = 600 pixels.
        float sx = ((x - camera.position.x) / (stage.width() * camera.zoom) + 0.5f) * view.getWidth();
        float sy = ((y - camera.position.y) / (stage.height() * camera.zoom) + 0.5f) * view.getHeight();
        // Stage y grows upwards and pixel y grows downwards, so y is flipped against the view
        // height.
        return new float[]{sx, view.getHeight() - sy};
    }

    /** Touches the middle of the actor where it is drawn (through its parents' places and scales) and lets go. */
    public static void click(PostmanAvtivity activity, Actor actor) {
        float x = actor.width / 2, y = actor.height / 2;
        Actor top = actor;
        while (true) {
            // Each step applies the actor's scale about its origin and then adds its position,
            // taking the point into the parent's frame; e.g. x 100, originX 0, scaleX 2 and an
            // inner x of 10 give 100 + 20 = 120.
            x = top.x + top.originX + (x - top.originX) * top.scaleX;
            y = top.y + top.originY + (y - top.originY) * top.scaleY;
            // The walk ends at the actor with no parent, and that actor's stage is the one used
            // for the mapping.
            if (top.parent == null) break;
            top = top.parent;
        }
        float[] at = toScreen(stageOf(top), x, y);
        touch(activity, MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(activity, MotionEvent.ACTION_UP, at[0], at[1]);
    }

    /** A click, then 0.1 s of frames. */
    public static void tap(PostmanAvtivity activity, Actor actor) {
        click(activity, actor);
        frames(0.1f);
    }

    /** The stage's root group, whose children are the stage's actors. */
    public static Group root(Stage stage) {
        return (Group) field(Stage.class, stage, "root");
    }

    private static Stage stageOf(Actor root) {
        return (Stage) field(Actor.class, root, "stage");
    }

    /** Calls the activity's lifecycle method, such as onPause or onResume, as Android does. */
    static void lifecycle(PostmanAvtivity activity, String name) {
        try {
            // getDeclaredMethod searches AndroidApplication itself, not the activity's subclass;
            // setAccessible lets the call through whatever the method's access is.
            Method method = AndroidApplication.class.getDeclaredMethod(name);
            method.setAccessible(true);
            method.invoke(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static Object field(Class<?> type, Object owner, String name) {
        try {
            // getDeclaredField searches only the given class, so callers pass the class that
            // declares the field rather than the owner's runtime class.
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
