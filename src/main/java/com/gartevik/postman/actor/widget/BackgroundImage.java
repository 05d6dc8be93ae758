/*
 * Image that turns off batch blending around its draw call unless setOpaque was called, then turns
 * it back on so later actors still blend.
 */
package com.gartevik.postman.actor.widget;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.gartevik.postman.DisplayConfig;

public final class BackgroundImage extends Image {
	private boolean				opaque	= false;

	public BackgroundImage(final String name, final TextureRegion region) {
		super(name, region);
	}

	@Override
	public final void draw(final SpriteBatch batch, final float alpha) {
		if (!opaque)
			batch.disableBlending();
		super.draw(batch, alpha);
		if (!opaque)
			batch.enableBlending();
	}

	public final void setOpaque() {
		opaque = true;
	}

	public final void clearOpaque() {
		opaque = false;
	}

	/**
	 * Cuts a viewport-sized region starting at reg's origin; the float sizes are truncated to
	 * whole pixels.
	 */
	public final static BackgroundImage create(final TextureRegion reg, final float vpWidth, final float vpHeight) {
	    return new BackgroundImage("bgImage", new TextureRegion(reg, 0, 0, (int) vpWidth, (int) vpHeight));
    }
	/** Centers the image to the screen */
	public final void centerOnScreen(){
		x =  DisplayConfig.screenSize[1]/2 - this.width/2;
		y = DisplayConfig.screenSize[0]/2 - this.height/2;
	}
}
