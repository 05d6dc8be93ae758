/*
 * Image that draws only the part lying inside clipBounds. When clipPending is set, the next act
 * trims the texture coordinates, width and height from the base values captured in the
 * constructor, and records how much was cut from the left and the bottom. draw then shifts the
 * image by those amounts. Clipping is recomputed only on that act, so after the image moves,
 * clipPending has to be set again.
 */
package com.gartevik.postman.actor.widget;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

public final class ClipImage extends Image {

	/** Clips image to this rectangle. */
	protected Rectangle	clipBounds	= null;

	/** Clip rendering of this image on the next act. Modifies uv's, positions and dimensions if clipBounds is set */
	protected boolean	clipPending	= false;
	private float		baseU		= 0f;
	private float		baseU2		= 0f;
	private float		baseV		= 0f;
	private float		baseV2		= 0f;
	private float		baseWidth	= 0f;
	private float		baseHeight	= 0f;
	private float		clippedLeft	= 0f;
	private float		clippedBottom	= 0f;

	public ClipImage(final String name, final TextureRegion region) {
		super(name, region);
		baseU = region.getU();
		baseU2 = region.getU2();
		baseV = region.getV();
		baseV2 = region.getV2();
		baseWidth = width;
		baseHeight = height;
	}

	@Override
	public final void act(final float delta) {
		if (clipPending) {
			if (clipBounds != null) {
				float percentV, percentV2;
				// Vertical example: with baseHeight 100, y 0 and a clip at y 20 with height 200,
				// the top fits so percentV is 0, and percentV2 = 1 + (0-20)/100 = 0.8, which gives
				// height 80 and clippedBottom 20.
				if (y + baseHeight > clipBounds.y + clipBounds.height)
					percentV = (y + baseHeight - (clipBounds.y + clipBounds.height)) / baseHeight;
				else
					percentV = 0;

				if (y < clipBounds.y)
					percentV2 = 1f + ((y - clipBounds.y) / baseHeight);
				else
					percentV2 = 1f;

				// When the image lies wholly above or below the clip, both fractions become 0, so
				// the height becomes 0 and nothing shows.
				if (y + baseHeight < clipBounds.y || y > clipBounds.y + clipBounds.height) {
					percentV2 = 0;
					percentV = 0;
				}

				region.setV(baseV + (percentV * (baseV2 - baseV)));
				region.setV2(baseV + (percentV2 * (baseV2 - baseV)));
				clippedBottom = (percentV2 == 0 || percentV2 == 1f) ? 0f : baseHeight * (1f - percentV2);
				height = (percentV2 - percentV) * baseHeight;

				float percentU, percentU2;
				// Horizontal example: with baseWidth 100, x -30 and a clip at x 0 with width 1000,
				// percentU is 0.3 and percentU2 is 1, so clippedLeft is 30 and the width is 70.
				if (x < clipBounds.x)
					percentU = (clipBounds.x - x) / baseWidth;
				else
					percentU = 0;

				if (x + baseWidth > clipBounds.x + clipBounds.width)
					percentU2 = 1f - ((x + baseWidth - (clipBounds.x + clipBounds.width)) / baseWidth);
				else
					percentU2 = 1f;

				if (x + baseWidth < clipBounds.x || x > clipBounds.x + clipBounds.width) {
					percentU2 = 0;
					percentU = 0;
				}

				region.setU(baseU + (percentU * (baseU2 - baseU)));
				region.setU2(baseU + (percentU2 * (baseU2 - baseU)));
				clippedLeft = baseWidth * percentU;
				width = (percentU2 - percentU) * baseWidth;
			}
			clipPending = false;
		}
		super.act(delta);

	}

	@Override
	public final void draw(final SpriteBatch batch, final float alpha) {
		if (region.getTexture() != null) {
			batch.setColor(color.r, color.g, color.b, color.a * alpha);
			if ((scaleX == 1) && (scaleY == 1) && (rotation == 0))
				batch.draw(region, x + clippedLeft, y + clippedBottom, width, height);
			else
				batch.draw(region, x + clippedLeft, y + clippedBottom, originX, originY, width, height, scaleX, scaleY, rotation);
		}
	}
}
