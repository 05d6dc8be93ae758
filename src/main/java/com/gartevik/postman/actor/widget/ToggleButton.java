/*
 * Two-state image button that flips toggled on each touch-down inside its bounds and then calls
 * toggleListener. The pressed flag blocks further flips until touchUp, so a second pointer cannot
 * toggle it again mid-press. Each draw resizes the actor to the region it shows.
 */
package com.gartevik.postman.actor.widget;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class ToggleButton extends Actor {
	public final TextureRegion offRegion, onRegion;
	public boolean toggled = false;
	protected boolean	pressed= false;
	private int		offsetX= 0;
	private int		offsetY= 0;
	public 	ToggleListener toggleListener;
	
	//The first region is the false state
	//The second region is the true state
	public ToggleButton (final String name, final TextureRegion offRegion, final TextureRegion onRegion) {
		super(name);
		width=onRegion.getRegionWidth();
		height=onRegion.getRegionHeight();
 		// Half the width difference between the two regions; the on region is drawn this far to
 		// the left. An off region 60 wide and an on region 80 wide give 10, which centers the
 		// wider image over the narrower one.
 		offsetX=Math.abs(offRegion.getRegionWidth()-onRegion.getRegionWidth())/2;
		// Copies of the given regions are kept, so later changes to the caller's regions do not
		// affect this button.
		this.offRegion = new TextureRegion(offRegion);
		this.onRegion = new TextureRegion(onRegion);
	}
	
	@Override
	public final void draw (final SpriteBatch batch, final float alpha) {
		TextureRegion drawRegion;
		float drawX,drawY;
		if (!toggled) {
			width=offRegion.getRegionWidth();
			height=offRegion.getRegionHeight();
			drawX = 0;
			drawY = 0;
		}
		else {
			width=onRegion.getRegionWidth();
			height=onRegion.getRegionHeight();
			drawX = offsetX;
			drawY = offsetY;
		}
		if (toggled)
			drawRegion = onRegion;
		else
			drawRegion = offRegion;
		batch.setColor(color.r, color.g, color.b, color.a * alpha);
		if (drawRegion.getTexture() != null) {
			if ((scaleX == 0) && (scaleY == 0) && (rotation == 0)) {
				batch.draw(drawRegion, x -drawX, y + drawY, width, height);
			}
			else batch.draw(drawRegion, x - drawX, y + drawY, originX, originY, width, height, scaleX, scaleY, rotation);
		}
	}

	@Override
	public final boolean touchDown (final float x, final float y, final int pointer) {
		// Touches outside the strict interior are refused, because hit excludes the edges: x=0 or
		// x=width misses.
		if (hit(x, y) == null || pressed) return false;
		pressed = true;
		toggled = !toggled;
		if(toggleListener != null)toggleListener.onToggle();
		return true;
	}

	@Override
	public final void touchUp (final float x, final float y, final int pointer) {
		if (!pressed) return;
		pressed = false;
		pressed = false;
	}

	@Override
	public final void touchDragged (final float x, final float y, final int pointer) {
	}

	@Override
	public final Actor hit (final float x, final float y) {
		return (x > 0 && y > 0 && x < width && y < height) ? this : null;
	}
} // ends class ToggleButton
