// Stands in for old libGDX's AndroidGraphics and AndroidInput: the game view, its size and frame time, and its touches sent to the input processor.
package com.badlogic.gdx.backends.android;

import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

class AndroidGraphics implements Graphics, Input {
    final View view;
    float deltaTime;
    private InputProcessor processor;

    AndroidGraphics(final AndroidApplication app) {
        view = new View(app) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                onTouch(event);
                return true;
            }

            @Override
            protected void onSizeChanged(int w, int h, int oldw, int oldh) {
                app.listener.resize(w, h);
            }
        };
    }

    /** Screen pixels, y down; the pointer is the touch's pointer id; button 0. */
    private void onTouch(MotionEvent event) {
        // Touches reach the processor at once, inside onTouchEvent. libGDX instead queues them and
        // hands them over on the render thread before the next frame.
        InputProcessor p = processor;
        if (p == null) return;
        int index = event.getActionIndex();
        int x = (int) event.getX(index), y = (int) event.getY(index), pointer = event.getPointerId(index);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                p.touchDown(x, y, pointer, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                p.touchUp(x, y, pointer, 0);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++)
                    p.touchDragged((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
                break;
        }
    }

    public float getDeltaTime() {
        return deltaTime;
    }

    /** The view's width, or the display's before layout. */
    public int getWidth() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    public int getHeight() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    public void setInputProcessor(InputProcessor processor) {
        this.processor = processor;
    }
}
