// Stands in for old libGDX's com.badlogic.gdx.scenes.scene2d.actors.Image: an actor showing a texture region, sized to it.
package com.badlogic.gdx.scenes.scene2d.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Image extends Actor {
    public TextureRegion region;

    public Image(String name, TextureRegion region) {
        super(name);
        this.region = region;
        width = Math.abs(region.getRegionWidth());
        height = Math.abs(region.getRegionHeight());
    }

    public Image(String name, Texture texture) {
        this(name, new TextureRegion(texture));
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    /** Takes a touch that lands inside it, so an image keeps touches from what lies under it. */
    @Override
    public boolean touchDown(float x, float y, int pointer) {
        return x > 0 && x < width && y > 0 && y < height;
    }

    @Override
    public Actor hit(float x, float y) {
        return x >= 0 && x < width && y >= 0 && y < height ? this : null;
    }
}
