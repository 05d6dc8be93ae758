// Stands in for old libGDX's com.badlogic.gdx.backends.android.AndroidApplication: runs the listener's frames from a Handler on the main looper.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;

import java.util.ArrayList;

public class AndroidApplication extends Activity implements Application {
    /**
     * Frames come from this 16 ms Handler post on the main looper, where libGDX renders on its own
     * GL thread. Under Robolectric they run only as the looper's clock advances.
     */
    private static final long FRAME_MILLIS = 16;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<Runnable> runnables = new ArrayList<Runnable>();
    private final Runnable frame = new Runnable() {
        public void run() {
            renderFrame();
        }
    };
    ApplicationListener listener;
    private AndroidGraphics graphics;
    private boolean paused;
    private long lastFrameTime;

    /** Files and audio are there from here on, so data can load before the game view exists. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gdx.app = this;
        Gdx.files = new AndroidFiles(getAssets());
        Gdx.audio = new AndroidAudio();
    }

    /** Makes the game view, creates the listener and starts its frames. */
    public View initializeForView(ApplicationListener listener, boolean useGL20) {
        this.listener = listener;
        graphics = new AndroidGraphics(this);
        Gdx.graphics = graphics;
        Gdx.input = graphics;
        // create() runs at once on the calling thread, with no resize after it. libGDX calls
        // create on the GL thread once the surface exists, then resize.
        listener.create();
        startFrames();
        return graphics.view;
    }

    public void initialize(ApplicationListener listener, boolean useGL20) {
        setContentView(initializeForView(listener, useGL20));
    }

    /** Runs on the next frame, before render(). */
    public void postRunnable(Runnable runnable) {
        synchronized (runnables) {
            runnables.add(runnable);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (listener == null) return;
        handler.removeCallbacks(frame);
        paused = true;
        listener.pause();
    }

    /** The first resume, right after create(), is not passed on. */
    @Override
    protected void onResume() {
        super.onResume();
        if (listener == null || !paused) return;
        paused = false;
        listener.resume();
        startFrames();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(frame);
        super.onDestroy();
    }

    private void startFrames() {
        lastFrameTime = SystemClock.uptimeMillis();
        handler.removeCallbacks(frame);
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    private void renderFrame() {
        handler.postDelayed(frame, FRAME_MILLIS);
        long now = SystemClock.uptimeMillis();
        graphics.deltaTime = (now - lastFrameTime) / 1000f;
        lastFrameTime = now;
        Runnable[] work;
        synchronized (runnables) {
            work = runnables.toArray(new Runnable[0]);
            runnables.clear();
        }
        for (Runnable runnable : work) runnable.run();
        listener.render();
    }
}
