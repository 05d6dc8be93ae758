package com.gartevik.postman.actor.widget;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

/** An image with a variable width/height that is completely covered by the texture at all dimensions. */
public final class TiledImage extends Image {
	/** Tile width/height. */
	protected float			tileWidth, tileHeight;

	/* lastTileFractionX/Y = the fragment of the image in the last tile on X and Y dimensions */
	private int				tileCount;
	private final int			vertexFloats	= 5;	// x, y, Color, u, v = 1 vertex
	private final int			quadFloats		= vertexFloats * 4;	// 4 vertex per quad
	private float[]			vertices		= null;
	/**
	 * -1 marks the axis that is not tiled. draw tests lastTileFractionX >= 0 to choose horizontal
	 * or vertical layout.
	 */
	private float			lastTileFractionX	= -1;
	private float			lastTileFractionY	= -1;

	/**
	 * The region's own size becomes the tile size, so the image starts as exactly one tile.
	 */
	public TiledImage(String name, TextureRegion region){
		super(name, region);
		tileWidth = width;
		tileHeight = height;
		rebuildVertices();
	}

	/**
	 * One quad per tile along x. Example: width 250 and tileWidth 100 give 3 tiles with fraction
	 * 0.5. The last quad is then 50 wide and shows the left half of the texture.
	 */
	private void rebuildVertices () {
		tileCount = (int)Math.ceil(width / tileWidth);
		lastTileFractionX = width / tileWidth;
		lastTileFractionX -= (int)lastTileFractionX;
		// An exact multiple leaves fraction 0; it is treated as a full last tile, so 200/100 gives
		// 2 full tiles.
		if (lastTileFractionX == 0f) lastTileFractionX = 1f;
		vertices = new float[tileCount * quadFloats];
		float color = this.color.toFloatBits();
		// Bottom vertices take V2 and top vertices take V, matching the region's top-down v.
		float u = region.getU(), v2 = region.getV2(), u2 = region.getU2(), v = region.getV();
		for (int i = 0; i < tileCount; i++) {
			float x3 = this.x + tileWidth * i, y3 = this.y, x4, y4;
			if (i == tileCount - 1) { // Last tile.
				x4 = x3 + tileWidth * lastTileFractionX;
				y4 = height + y3;
				// The last tile's u2 shrinks by the same fraction, so the texture is cropped
				// rather than squeezed.
				u2 = (u2 - u) * lastTileFractionX + u;
			} else {
				x4 = x3 + tileWidth;
				y4 = height + y3;
			}
			vertices[i * quadFloats + 0] = x3; // vertex1 { x, y, color, u, v }
			vertices[i * quadFloats + 1] = y3;
			vertices[i * quadFloats + 2] = color;
			vertices[i * quadFloats + 3] = u;
			vertices[i * quadFloats + 4] = v2;
			vertices[i * quadFloats + 5] = x3; // vertex2 { x, y, color, u, v }
			vertices[i * quadFloats + 6] = y4;
			vertices[i * quadFloats + 7] = color;
			vertices[i * quadFloats + 8] = u;
			vertices[i * quadFloats + 9] = v;
			vertices[i * quadFloats + 10] = x4; // vertex3 { x, y, color, u, v }
			vertices[i * quadFloats + 11] = y4;
			vertices[i * quadFloats + 12] = color;
			vertices[i * quadFloats + 13] = u2;
			vertices[i * quadFloats + 14] = v;
			vertices[i * quadFloats + 15] = x4; // vertex4 { x, y, color, u, v }
			vertices[i * quadFloats + 16] = y3;
			vertices[i * quadFloats + 17] = color;
			vertices[i * quadFloats + 18] = u2;
			vertices[i * quadFloats + 19] = v2;
		}
	}

	@Override
	public final void draw (final SpriteBatch batch, final float parentAlpha) {
		// Update vertex positions to render this image at its x, y, width, height.
		for (int i = 0; i < tileCount; i++) {
			float x, y, x2, y2;
			if (lastTileFractionX >= 0) {
				x = this.x + (tileWidth * i);
				y = this.y;
			} else {
				x = this.x;
				y = this.y + (tileHeight * i);
			}
			if (i == tileCount - 1) {
				if (lastTileFractionX >= 0) {
					x2 = x + tileWidth * lastTileFractionX;
					y2 = height + y;
				} else {
					x2 = x + width;
					y2 = (tileHeight * lastTileFractionY) + y;
				}
			} else {
				if (lastTileFractionX >= 0) {
					x2 = x + tileWidth;
					y2 = height + y;
				} else {
					x2 = x + width;
					y2 = tileHeight + y;
				}
			}
			vertices[i * quadFloats + 0] = x;
			vertices[i * quadFloats + 1] = y;
			vertices[i * quadFloats + 5] = x;
			vertices[i * quadFloats + 6] = y2;
			vertices[i * quadFloats + 10] = x2;
			vertices[i * quadFloats + 11] = y2;
			vertices[i * quadFloats + 15] = x2;
			vertices[i * quadFloats + 16] = y;
		}
		batch.draw(region.getTexture(), vertices, 0, tileCount * quadFloats);
	}

	/**
	 * Switches to horizontal tiling: marks Y as unused and rebuilds for the new width.
	 */
	public final void setTiledWidth (int pixels) {
		lastTileFractionY = -1;
		width = pixels;
		rebuildVertices();
	}

	
	/**
	 * Switches to vertical tiling, stacking quads up y and cropping the last tile in v. Example:
	 * 130 over a 100 tile gives 2 tiles with fraction 0.3.
	 */
	public final void setTiledHeight (int pixels) {
		lastTileFractionX = -1;
		height = pixels;
		tileCount = (int)Math.ceil(height / tileHeight);
		lastTileFractionY = height / tileHeight;
		lastTileFractionY -= (int)lastTileFractionY;
		if (lastTileFractionY == 0f) lastTileFractionY = 1f;
		vertices = new float[tileCount * quadFloats];
		float c = color.toFloatBits();
		// Bottom vertices take V2 and top vertices take V, as in rebuildVertices.
		float u = region.getU(), v2 = region.getV2(), u2 = region.getU2(), v = region.getV();
		for (int i = 0; i < tileCount; i++) {
			float x3 = this.x, y3 = this.y + tileHeight * i, x4, y4;
			if (i == tileCount - 1) { // Last tile.
				x4 = x3 + width;
				y4 = y3 + tileHeight * lastTileFractionY;
				v = (v - v2) * lastTileFractionY + v2;
			} else {
				x4 = x3 + width;
				y4 = y3 + tileHeight;
			}
			vertices[i * quadFloats + 0] = x3; // vertex1 { x, y, color, u, v }
			vertices[i * quadFloats + 1] = y3;
			vertices[i * quadFloats + 2] = c;
			vertices[i * quadFloats + 3] = u;
			vertices[i * quadFloats + 4] = v2;
			vertices[i * quadFloats + 5] = x3; // vertex2 { x, y, color, u, v }
			vertices[i * quadFloats + 6] = y4;
			vertices[i * quadFloats + 7] = c;
			vertices[i * quadFloats + 8] = u;
			vertices[i * quadFloats + 9] = v;
			vertices[i * quadFloats + 10] = x4; // vertex3 { x, y, color, u, v }
			vertices[i * quadFloats + 11] = y4;
			vertices[i * quadFloats + 12] = c;
			vertices[i * quadFloats + 13] = u2;
			vertices[i * quadFloats + 14] = v;
			vertices[i * quadFloats + 15] = x4; // vertex4 { x, y, color, u, v }
			vertices[i * quadFloats + 16] = y3;
			vertices[i * quadFloats + 17] = c;
			vertices[i * quadFloats + 18] = u2;
			vertices[i * quadFloats + 19] = v2;
		}
	}
}
