// Stands in for old libGDX's com.badlogic.gdx.scenes.scene2d.actors.Button: a region that reports a press when it is released.
package com.badlogic.gdx.scenes.scene2d.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Button extends Actor {
    public interface ClickListener {
        void clicked(Button button);
    }

    public TextureRegion pressedRegion, unpressedRegion;
    public ClickListener clickListener;
    public boolean pressed;

    public Button(String name, TextureRegion region) {
        super(name);
        pressedRegion = unpressedRegion = region;
        width = Math.abs(region.getRegionWidth());
        height = Math.abs(region.getRegionHeight());
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(pressed ? pressedRegion : unpressedRegion, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        // Presses the button on any touch it is given, with no bounds check, whereas the libGDX
        // button is pressed only when the touch lands inside its width and height.
        pressed = true;
        return true;
    }

    /** A release clicks a pressed button (callers set pressed to forward a tap they caught). */
    @Override
    public void touchUp(float x, float y, int pointer) {
        boolean click = pressed;
        pressed = false;
        if (click && clickListener != null) clickListener.clicked(this);
    }

    @Override
    public Actor hit(float x, float y) {
        return x >= 0 && x < width && y >= 0 && y < height ? this : null;
    }
}
