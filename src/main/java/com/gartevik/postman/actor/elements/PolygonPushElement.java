/*
 * A rotated quad push zone. The constructor scales fixed vertices to the display and places the
 * polygon at the element's position and rotation. handleCollision kicks any parcel whose point
 * lies inside by adding to its tilt and angle. Every path returns false.
 */
package com.gartevik.postman.actor.elements;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.gartevik.postman.actor.ParcelBox;
import com.gartevik.postman.data.vo.ElementVO;
import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.level.GameStage;

public final class PolygonPushElement extends BaseElement {
	
	Polygon bounds;
	/**
	 * Quad as x,y pairs in unscaled units. Each instance gets its own array, scaled once in the
	 * constructor.
	 */
	float[] polygonVertices = new float[] { 12, 75, 52, 29, 209, 146, 149, 221};
	private Image debugImage;
	private boolean debugDraw = false;
	
	private Vector2 localPoint = new Vector2();

	public PolygonPushElement(ElementVO vo, GameStage stage) {
		super(vo, stage);

		// Even indices are x and odd ones y; at scaleX 1.6 the first vertex x of 12 becomes 19.2.
		// With DisplayConfig not yet initialized, both factors are 0 and the quad collapses to a
		// point.
		for (int i = 0; i < polygonVertices.length; i++) {
			if (i % 2 == 0) {
				polygonVertices[i] *= DisplayConfig.scaleX;
			} else {
				polygonVertices[i] *= DisplayConfig.scaleY;
			}
		}
		bounds = new Polygon(polygonVertices);
		// Origin at 0,0 makes setRotation turn the polygon about the element's position.
		bounds.setOrigin(0, 0);
		bounds.setPosition(x, y);
		// Position and rotation are read only here, so later moves of the element do not move
		// bounds.
		bounds.setRotation(rotation);    
		
		if (debugDraw) {
			Pixmap pm = new Pixmap(512, 512, Pixmap.Format.RGBA8888);
		   	pm.setColor(0, 0.3f, 0, 1);
	    	for (int i = 0; i < polygonVertices.length; i = i + 2) {
	    		int x2, y2;
	    		// The last vertex joins back to the first to close the outline.
	    		if (i + 2 >= polygonVertices.length) {
	    			x2 = (int)polygonVertices[0];
	    			y2 = (int)polygonVertices[1];
	    		} else {
	    			x2 = (int)polygonVertices[i + 2];
	    			y2 = (int)polygonVertices[i + 3];    		
	    		}
	    		
	    		// Pixmap y grows downward, so y is mirrored as 512 - y.
	    		pm.drawLine((int)polygonVertices[i], 512 - (int)polygonVertices[i + 1], x2, 512 - y2);
	    	}
	    	
	    	Texture t = new Texture(pm);
	    	pm.dispose();
			debugImage = new Image(t);
			addActor(debugImage);
		}

	}

	@Override
	public final boolean handleCollision(ParcelBox parcel) {
		// Tests the parcel's x, y against the transformed polygon, which already carries the
		// element's position and rotation.
		if (bounds.contains(parcel.x, parcel.y)) {

			// Push direction is rotation plus 45 degrees. At rotation 0, tilt gains about 471 and
			// angle about 1414, each times wobble.
			float degrees = rotation + 45;
			// The horizontal push is a third of the vertical one before wobble and display scaling
			// are applied.
			double breakPower = 2000.0;

			// 0.017453292f converts degrees to radians
			double speed = (Math.cos(degrees * 0.017453292f) * breakPower / 3.0);
			double speedY = (Math.sin(degrees * 0.017453292f) * breakPower);

			parcel.tilt += speed * parcel.wobble * DisplayConfig.scaleX;
			parcel.angle += speedY * parcel.wobble * DisplayConfig.scaleY;

		} else {
			toChildCoordinates(this, parcel.x, parcel.y, localPoint);
			if (parcel.x > x && parcel.x < (x + width) && parcel.y > y) {
			}
		}
		return false;
	}

}
