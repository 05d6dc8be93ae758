// Stands in for old libGDX's com.badlogic.gdx.scenes.scene2d.ui.Image: an unnamed image actor.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Image extends com.badlogic.gdx.scenes.scene2d.actors.Image {
    public Image(TextureRegion region) {
        super(null, region);
    }

    public Image(Texture texture) {
        super(null, texture);
    }
}
