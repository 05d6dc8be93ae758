/*
 * Builds a textured polygon actor from level data. An empty texture name falls back to a default,
 * and vertices and texture coordinates go into an ElementRegion. A Polygon built from the same
 * local vertices, with origin 0,0, is used for hit tests. draw pauses the SpriteBatch, renders
 * through the element renderer, resumes the batch, and moves the polygon to the actor's current
 * position.
 */
package com.gartevik.postman.actor.elements;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.gartevik.postman.data.vo.PolygonVO;
import com.gartevik.postman.level.ElementRenderer;
import com.gartevik.postman.manager.GameAssets;

/**
 * Textured polygon drawn by its own ElementRenderer, which must be assigned before draw. The
 * Polygon serves hit tests.
 */
public final class PolygonElement extends Actor {

	public ElementRenderer renderer;
	public Polygon polygon;
	public boolean collidable;
	protected GameAssets manager;
	protected ElementRegion polygonRegion;
	private float[] outlineVertices;
	private boolean active = true;

	public PolygonElement(String id, PolygonVO polygonVO, GameAssets manager) {
		super(id);

		this.manager = manager;

		// Writes the default back into polygonVO itself.
		if (polygonVO.textureDir.equalsIgnoreCase("")) {
			polygonVO.textureDir = "moon.png";
		}

		this.x = polygonVO.x;
		this.y = polygonVO.y;

		outlineVertices = polygonVO.outLineVertices;

		final TextureRegion textureRegion = new TextureRegion(this.manager.getBackgroundTexture(polygonVO.textureDir));
		// The six zero coordinates are a placeholder; the next line replaces them with the real
		// vertices.
		polygonRegion = new ElementRegion(textureRegion, new float[]{0, 0, 0, 0, 0, 0});
		polygonRegion.setLocalVertices(polygonVO.vertices);
		polygonRegion.setTexCoords(polygonVO.textureCoordinates);

		this.polygon = new Polygon(polygonRegion.getLocalVertices());
		this.polygon.setPosition(x, y);

		this.polygon.setOrigin(0, 0);

		this.collidable = polygonVO.collidable;

	}


	@Override
	public final void draw(SpriteBatch spriteBatch, float parentAlpha) {
		// Without a renderer, a message is printed and nothing is drawn.
		if (this.renderer == null) {
			System.out.println("PIZDEC");
		} else {
			if (polygonRegion.getRegion() == null) {
				return;
			}
			// The batch must end before the renderer begins and restart afterwards, so the
			// caller's batch is still begun on return.
			spriteBatch.end();

			renderer.begin();
			PolygonRegion region = this.polygonRegion;
			renderer.draw(region,
					this.x,
					this.y,
					Math.abs(region.getRegion().getRegionWidth()),
					Math.abs(region.getRegion().getRegionHeight()));
			renderer.end();

			spriteBatch.begin();

			// Updated on each draw so hit tests follow the actor when it moves.
			this.polygon.setPosition(this.x, this.y);

		}

	}

	@Override
	public final Actor hit(float x, float y) {
		// Adds the actor position to the local point to compare it with the polygon, which sits at
		// that position.
		if (!this.polygon.contains(this.x + x, this.y + y)) return null;
		return this;
	}

}
