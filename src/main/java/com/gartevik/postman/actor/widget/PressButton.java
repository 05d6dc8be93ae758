/*
 * Button whose draw picks the pressed or unpressed region from its pressed flag and tints it with
 * its color times the parent alpha. When pressed, the image is shifted left by pressOffsetX and up
 * by pressOffsetY. LevelView sets pressed directly to show or cancel a press.
 */
package com.gartevik.postman.actor.widget;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actors.Button;

public final class PressButton extends Button {
	private float pressOffsetX;
	private float pressOffsetY;
	public PressButton(final String name, final TextureRegion region) {
	super (name, region);
	}
	@Override
	public final void draw (final SpriteBatch batch, final float alpha) {
	TextureRegion drawRegion;
	float drawX,drawY;
	if (pressed) {
	drawRegion = pressedRegion;
	drawX = pressOffsetX;
	drawY = pressOffsetY;
	}
	else {
	drawRegion = unpressedRegion;
	drawX = 0;
	drawY = 0;
	}
	batch.setColor(color.r, color.g, color.b, color.a * alpha);
	if (drawRegion.getTexture() != null) {
	if ((scaleX == 0) && (scaleY == 0) && (rotation == 0)) {
	batch.draw(drawRegion, x -drawX, y + drawY, width, height);
	}
	else batch.draw(drawRegion, x - drawX, y + drawY, originX, originY, width, height, scaleX, scaleY, rotation);
	}
	}
	}
