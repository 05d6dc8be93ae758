/*
 * Element actor that builds its pictures from item data, takes its size from their bounding box or
 * from config overrides, and fires trigger actions when touched or overlapped by a parcel box.
 * Construction runs init, which stacks three groups, puts a child group for the pictures inside
 * the body group, then builds images, animations, labels and effects before making two rectangle
 * polygons at the element's size. Triggers are grouped by type, but only type 0 is ever fired, and
 * only while enabled is true. Equality and hashing use itemId and name.
 */
package com.gartevik.postman.actor.elements;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.gartevik.postman.actor.ParcelBox;
import com.gartevik.postman.actor.widget.ClipImage;
import com.gartevik.postman.util.ConfigUtils;
import com.gartevik.postman.data.vo.ElementVO;
import com.gartevik.postman.level.GameStage;

import java.util.ArrayList;
import java.util.HashMap;

public class BaseElement extends DecorElement {

/** INSTANCE VARIABLES */
	public HashMap<Integer, ArrayList<TriggerAction>> triggerActions = new HashMap<Integer, ArrayList<TriggerAction>>();
	/**
	 * Pictures in the order they were added; childGroup also holds each one as an actor.
	 */
	public ArrayList<ClipImage> pictures = new ArrayList<ClipImage>();
	public Polygon hitArea;
	public Polygon boundsArea;




	private boolean active = false;
	/**
	 * When false, hit and handleCollision skip the triggers, although hit still returns this
	 * element.
	 */
	public boolean enabled = true;

	public ElementVO elementVO;
	public Group childGroup;



	public BaseElement(ElementVO elementVO, GameStage levelScreen) {
		super(elementVO.name, elementVO, levelScreen);
		this.elementVO = elementVO;
		// elementVO must be assigned first, because init builds nothing when it is null.
		init();

	}


	@Override
	protected final void init() {
		if (this.elementVO != null) {




			// Children draw in the order they were added, so backGroup is drawn last, over
			// bodyGroup and frontGroup.
			addActor(frontGroup);
			addActor(bodyGroup);
			addActor(backGroup);
			this.childGroup = new Group();
			bodyGroup.addActor(this.childGroup);


			// buildImages must run before the polygons are made, because it sets width and height.
			buildImages();
			addAnimations();
			addLabels();
			addEffects();


			// The x,y pairs trace the rectangle (0,0), (0,h), (w,h), (w,0). Both polygons are
			// built from this array and placed at the element's x and y.
			float vertices[] = {0, 0, 0, this.height, this.width, this.height, this.width, 0};

			boundsArea = new Polygon(vertices);
			boundsArea.setOrigin(0, 0);
			boundsArea.setPosition(this.x, this.y);


			hitArea = new Polygon(vertices);
			hitArea.setOrigin(0, 0);
			hitArea.setPosition(this.x, this.y);

		}
	}



	static public void bindPictures() {
	}

	static public void noop() {

	}


	@Override
	protected final void buildImages() {
		// Without item data nothing is built, and the size stays as it was.
		if (itemCore == null) {
		} else {
			if (itemCore.images != null && itemCore.images.size() > 0) {

				// Positions are packed flat as pairs, so picture i has x at xy[2i] and y at
				// xy[2i+1].
				float[] xy = new float[itemCore.images.size() * 2];
				String[] picNames = new String[itemCore.images.size()];
				for (int i = 0; i < itemCore.images.size(); i++) {
					picNames[i] = itemCore.images.get(i).name;
					xy[i * 2] = itemCore.images.get(i).x;
					xy[i * 2 + 1] = itemCore.images.get(i).y;
				}

				this.addImages(picNames, xy);

			} else {

				// Without an image list, the main picture alone is placed at 0,0. Only this branch
				// applies the element's horizontal flip.
				addImages(new String[] { itemCore.main_picture_name }, new float[] { 0, 0 });
				this.setFlippedH(elementVO.isFlipedH);

			}
		}
	}

	@Override
	public final void setFlippedH(boolean flipH) {
		// Flips only with exactly one picture, and only on a state change, so repeated calls do
		// not toggle back.
		if (pictures.size() == 1) {
			if (flipH != flippedH) {
				this.flippedH = flipH;
				pictures.get(0).region.flip(true, false);
			}
		}
	}



	@Override
	protected final void addImages(String[] picNames, float[] xy) {
		float rightPx = 0;
		float bottomPx = 0;
		float topPx = 0;
		float leftPx = 0;


		for (int i = 0; i < picNames.length; i++) {

			// Names missing from the atlas are skipped, so pictures can hold fewer entries than
			// picNames.
			AtlasRegion textureRegion = resources.getRegion(picNames[i]);
			if (textureRegion != null) {

				ClipImage picture = new ClipImage(picNames[i], textureRegion);
				this.pictures.add(picture);
				this.childGroup.addActor(picture);

				picture.x =  xy[i * 2];
				picture.y =  xy[i * 2 + 1];

				// The bounding box is seeded from the first picture found in the atlas.
				if (this.pictures.size() == 1) {
					leftPx = picture.x;
					bottomPx = picture.y;
					rightPx = leftPx + picture.width;
					topPx = bottomPx + picture.height;
				}

				// Example: pictures at (0,0) sized 50x40 and at (-10,20) sized 30x30 give left
				// -10, bottom 0, right 50 and top 50, so width 60 and height 50.
				if (picture.x < leftPx) {
					leftPx = picture.x;
				}

				if (picture.y < bottomPx) {
					bottomPx = picture.y;
				}

				if (picture.x +  picture.width > rightPx) {
					rightPx = picture.x +  picture.width;
				}

				if (picture.y +  picture.height > topPx) {
					topPx = picture.y +  picture.height;
				}

				this.width = rightPx - leftPx;
				this.height = topPx - bottomPx;


			}

			// These reads sit inside the loop, so the unscaled config width and height override
			// the box after every name, found or not. With an empty picNames array, nothing is
			// overridden.
			String w = ConfigUtils.getValue(itemCore.configuration_variables, "width");
			String h = ConfigUtils.getValue(itemCore.configuration_variables, "height");
			if (w != null) {

				this.width = Float.parseFloat(w);
			}
			if (h != null) {
				this.height = Float.parseFloat(h);
			}
		}

	}



	public final void fireTriggers() {
		// Type-0 actions run in the order they were added; actions of other types are stored but
		// never run here.
		if (triggerActions.containsKey(0)) {
			ArrayList<TriggerAction> actions = triggerActions.get(0);
			for (int i = 0; i < actions.size(); i++)
				actions.get(i).trigerAction();
		} else {
			return;
		}
	}

	public final void addTrigger(TriggerAction action) {
		// Duplicates are kept, so an action added twice runs twice.
		if (this.triggerActions.containsKey(action.triggerType)) {
			ArrayList<TriggerAction> triggerList = this.triggerActions.get(action.triggerType);
			triggerList.add(action);
		} else {
			ArrayList<TriggerAction> triggerList = new ArrayList<TriggerAction>(1);
			triggerList.add(action);
			this.triggerActions.put(action.triggerType, triggerList);
		}
	}


    @Override
    public int hashCode() {
        // Uses the same fields as equals. For example, itemId 3 gives (3+17)*31 = 620, plus the
        // hash of the name.
        int hash = (elementVO.itemId + 17) * 31;

        hash += elementVO.name.hashCode();

        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        // The classes must match exactly, so a subclass never equals a plain BaseElement with the
        // same id and name.
        if (obj.getClass() != this.getClass()) {
            return false;
        }

        BaseElement other = (BaseElement) obj;

        if (other.elementVO.itemId == elementVO.itemId && other.elementVO.name.equals(elementVO.name)) {
            return true;
        }

        return false;
    }



    @Override
	public Actor hit(float x, float y) {

        // A hit on any child is reported as a hit on the whole element. Each hit while enabled
        // fires the type-0 triggers.
        Actor actor = super.hit(x, y);

        if (actor != null) {
            if (triggerActions.containsKey(0) && this.enabled) {
                fireTriggers();
            }
            return this;
        } else {
            return null;
        }

    }

	/**
	 * Subclasses override this to restore their starting state; the base version does nothing.
	 */
	public void resetState() {

    }

    /**
     * Collision; fires the triggers when the actor overlaps this element.
     *
     * @param actor
     * @return always false
     */
    public boolean handleCollision(ParcelBox actor) {

		// Axis-aligned overlap test. The comparisons are strict, so edges that only touch still
		// count as a collision.
		Boolean collided = !(this.x > (actor.x + actor.width) || (this.x + this.width) < actor.x
				|| this.y > (actor.y + actor.height) || (this.y + this.height) < actor.y);
		if (triggerActions.containsKey(0) && this.enabled) {
			if (collided) {
				fireTriggers();
			}
		}
		return false;
	}

    @Override
    public void release() {
        super.release();
    }
}
