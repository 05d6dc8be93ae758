/*
 * Decorative level item whose visuals come from its item data. init builds images, frame
 * animations, labels and particle effects in that order. It then adds the front, body and back
 * groups, and since children draw in the order added, the back group draws last. buildImages picks
 * one of several layouts, and each sets width and height. addLabels and addEffects later read that
 * width to mirror positions when the decor is flipped horizontally. act spins an optional rotating
 * image, and release removes the lights and returns the pooled effects.
 */
package com.gartevik.postman.actor.elements;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.actors.Label;
import com.gartevik.postman.actor.FrameAnimation;
import com.gartevik.postman.actor.widget.TiledImage;
import com.gartevik.postman.data.vo.AnimImageVO;
import com.gartevik.postman.data.vo.DecorVO;
import com.gartevik.postman.data.vo.EffectVO;
import com.gartevik.postman.data.vo.LabelVO;
import com.gartevik.postman.data.vo.MainItemVO;
import com.gartevik.postman.effects.PooledEffectActor;
import com.gartevik.postman.level.GameStage;
import com.gartevik.postman.manager.FontManager;
import com.gartevik.postman.util.ConfigUtils;

import java.util.ArrayList;

public class DecorElement extends ItemActor {

	private Image leftImage;
	private TiledImage middleImage;
	private Image rightImage;
	private Image singleImage;
	protected boolean repeatSingle = false;

	public Image rotatingImage;

	public int flipCount = 0;
	protected boolean flippedH = false;
	protected boolean flippedV = false;

	protected Group frontGroup = new Group();
	protected Group bodyGroup = new Group();
	protected Group backGroup = new Group();

	public ArrayList<Image> images = new ArrayList<Image>();
	public ArrayList<FrameAnimation> animActors = new ArrayList<FrameAnimation>();
	protected ArrayList<Label> labels = new ArrayList<Label>();
	protected ArrayList<PooledEffectActor> effects = new ArrayList<PooledEffectActor>();
	public DecorVO decor;

	public DecorElement(String name, DecorVO vo, GameStage stage) {
		super(name, vo, stage);
		decor = vo;
		init();
	}

	/**
	 * Leaves decor unassigned and does not call init. buildImages and addLabels read decor, so a
	 * subclass using this constructor must assign it before building.
	 */
	protected DecorElement(String name, MainItemVO vo, GameStage stage) {
		super(name, vo, stage);
	}

	protected void init() {
		buildImages();
		addAnimations();
		addLabels();
		addEffects();

		addActor(frontGroup);
		addActor(bodyGroup);
		addActor(backGroup);
	}

	protected void buildImages() {
		String texLeft = ConfigUtils.getValue(itemCore.configuration_variables, "leftImage");
		String repeatSingle = ConfigUtils.getValue(itemCore.configuration_variables, "singleRepeat");
		
		// Any non-empty "singleRepeat" value turns repeating on, whatever its content.
		this.repeatSingle = !(repeatSingle==null || repeatSingle.equalsIgnoreCase(""));

		// The three-piece layout needs a non-empty "leftImage" and at least one repeatable size of
		// zero or more. A positive width tiles horizontally, otherwise a positive height tiles
		// vertically, otherwise the width is set to 300.
		if (texLeft != null && !texLeft.equalsIgnoreCase("") && (decor.repeatableHeight >= 0 || decor.repeatableWidth >= 0)) {
			String texMiddle = ConfigUtils.getValue(itemCore.configuration_variables, "middleImage");
			String texRight = ConfigUtils.getValue(itemCore.configuration_variables, "rightImage");

			leftImage = new Image("left", resources.getRegion(texLeft));

			rightImage = new Image("right", resources.getRegion(texRight));

			middleImage = new TiledImage("middle", resources.getRegion(texMiddle));
			if (decor.repeatableWidth > 0) {
				middleImage.setTiledWidth(decor.repeatableWidth);

				bodyGroup.addActor(leftImage);
				bodyGroup.addActor(middleImage);
				bodyGroup.addActor(rightImage);
				layoutTiles();
			} else {
				if (decor.repeatableHeight > 0) {

					middleImage.setTiledHeight(decor.repeatableHeight);
					bodyGroup.addActor(leftImage);
					bodyGroup.addActor(middleImage);
					bodyGroup.addActor(rightImage);

					// Vertical stack: left at the bottom, middle above it, right on top. Width is
					// taken from the middle tile.
					middleImage.x = leftImage.x;
					rightImage.x = leftImage.x;
					middleImage.y = leftImage.y + leftImage.height;
					rightImage.y = middleImage.y + middleImage.height;
					height = rightImage.y + rightImage.height;
					width = middleImage.width;
				} else {
					// Writes 300 back into decor, so later reads of repeatableWidth see 300.
					decor.repeatableWidth = 300;
					middleImage.setTiledWidth(decor.repeatableWidth);

					bodyGroup.addActor(leftImage);
					bodyGroup.addActor(middleImage);
					bodyGroup.addActor(rightImage);
					layoutTiles();
				}
			}
		} else {
			String picName = itemCore.main_picture_name;
			// A single picture tiled to the repeat width keeps the picture's own height.
			if (decor.repeatableWidth > 0 && this.repeatSingle) {
				singleImage = new TiledImage("singleImage", resources.getRegion(picName));
				((TiledImage) singleImage).setTiledWidth(decor.repeatableWidth);
				width = decor.repeatableWidth;
				height = singleImage.height;
				bodyGroup.addActor(singleImage);
			} else {
				if (decor.repeatableHeight > 0 && this.repeatSingle) {
					singleImage = new TiledImage("singleImage", resources.getRegion(picName));
					((TiledImage) singleImage).setTiledHeight(decor.repeatableHeight);
					width = singleImage.width;
					height = decor.repeatableHeight;
					bodyGroup.addActor(singleImage);
				} else {

					// A plain single picture is used only when the images list is missing or empty.
					if (itemCore.images == null || itemCore.images.size() <= 0) {
						// A plain picture applies the decor's flip flags. A region is flipped only
						// when the flag differs from the stored state, so a repeated call does not
						// undo the flip.
						if (resources.getRegion(picName) != null) {
							singleImage = new Image("singleImage", resources.getRegion(picName));
							setFlippedH(decor.isFlipedH);

							boolean newFlippedV = decor.isFlipedV;
							if (newFlippedV != flippedV) {
								flippedV = newFlippedV;
								singleImage.region.flip(false, true);
							}
							width = singleImage.width;
							height = singleImage.height;
							bodyGroup.addActor(singleImage);
						} else {

							// With no picture region, the size comes from the "width" and "height"
							// config values, each defaulting to 100. Float.parseFloat throws
							// NumberFormatException on non-numeric text.
							String widthStr = ConfigUtils.getValue(itemCore.configuration_variables, "width");
							String heightStr = ConfigUtils.getValue(itemCore.configuration_variables, "height");
							if (widthStr != null && !widthStr.equalsIgnoreCase("")) {
								width = Float.parseFloat(widthStr);
							} else {
								width = 100;
							}

							if (heightStr != null && !heightStr.equalsIgnoreCase("")) {
								height = Float.parseFloat(heightStr);
							} else {
								height = 100;
							}

						}

					} else {
						// Positions are packed as x,y pairs: image i uses posArray[2i] and
						// posArray[2i + 1].
						float[] posArray = new float[itemCore.images.size() * 2];
						String[] namesArray = new String[itemCore.images.size()];
						for (int i = 0; i < itemCore.images.size(); i++) {
							namesArray[i] = itemCore.images.get(i).name;
							posArray[i * 2] = itemCore.images.get(i).x;
							posArray[i * 2 + 1] = itemCore.images.get(i).y;
						}
						addImages(namesArray, posArray);
					}
				}

			}
		}
	}

	@Override
	public void act(float delta) {
		if (rotatingImage != null) {
			// Turns 20 degrees per second; a delta of 0.5 adds 10.
			rotatingImage.rotation += 20 * delta;
		}

		super.act(delta);
	}

	protected void addImages(String[] names, float[] positions) {
		// Width and height become the size of the bounding box around all images, not its right or
		// top edge. Example: (0, 0) 50x40 and (30, -10) 40x20 give left 0, bottom -10, right 70,
		// top 40, so width 70 and height 50.
		float left = 0;
		float bottom = 0;
		float right = 0;
		float top = 0;
		String rotating = ConfigUtils.getValue(itemCore.configuration_variables, "rotating");
		for (int i = 0; i < names.length; i++) {
			TextureAtlas.AtlasRegion region = resources.getRegion(names[i]);
			Image image = new Image(names[i], region);

			images.add(image);
			bodyGroup.addActor(image);
			image.x = positions[i * 2];
			image.y = positions[i * 2 + 1];

			// The image named by the "rotating" config value spins about its centre from a random
			// start angle of 0 to 360. If several images match, the last one wins.
			if (rotating != null && image.name.equals(rotating)) {
				rotatingImage = image;
				image.originX = image.width / 2;
				image.originY = image.height / 2;
				image.rotation = MathUtils.random(360);
			}

			if (i == 0) {
				left = image.x;
				bottom = image.y;
				right = left + image.width;
				top = bottom + image.height;
			}

			if (image.x < left) {
				left = image.x;
			}
			if (image.y < bottom) {
				bottom = image.y;
			}
			if (image.x + image.width > right) {
				right = image.x + image.width;
			}
			if (image.y + image.height > top) {
				top = image.y + image.height;
			}
			width = right - left;
			height = top - bottom;
		}
	}

	protected final void addAnimations() {
		AnimImageVO animImage;
		if (itemCore != null) {
			for (int i = 0; i < itemCore.animImages.size(); i++) {
				animImage = itemCore.animImages.get(i);
				FrameAnimation frameAnim = new FrameAnimation(resources.animAtlases.get(animImage.atlasName));
				// Animations are added straight to this group before the three groups, so they
				// draw beneath them.
				addActor(frameAnim);
				frameAnim.x = animImage.x;
				frameAnim.y = animImage.y;
				frameAnim.reset(true);
				frameAnim.restart();
				animActors.add(frameAnim);
			}
		}
	}

	protected final void addLabels() {
		LabelVO labelVO;
		if (itemCore != null) {
			for (int i = 0; i < itemCore.labels.size(); i++) {
				labelVO = itemCore.labels.get(i);
				Label label = new Label("label", FontManager.getInstance().getFont(labelVO.fontName), labelVO.text.toUpperCase());
				label.setFontSize(labelVO.fontSize);
				label.x = labelVO.x;
				label.y = labelVO.y;
				if (decor.isFlipedH) {
					// Mirrors the label inside the element's width. Example: width 200, label x 10
					// and width 50 give x 140.
					label.x = width - (label.x + label.width);
				}
				label.setText(labelVO.text);
				label.color.a = 1;
				labels.add(label);
				bodyGroup.addActor(label);

			}
		}
	}

	protected final void addEffects() {
		EffectVO effectVO;
		if (itemCore != null) {
			if (effects.size() > 0) {
				System.out.println("WTF");
			}

			for (int i = 0; i < itemCore.effects.size(); i++) {
				effectVO = itemCore.effects.get(i);
				if (effectVO != null) {
					PooledEffectActor pef = PooledEffectActor.obtainTracked(effectVO.effectName, game);
					if (pef != null) {

						if (decor != null && decor.isFlipedH) {
							// Mirrors x and rotation in place on effectVO itself. Example: width
							// 200 with x 30 becomes 170, and rotation 30 becomes 150. A NaN
							// rotation means none is applied.
							effectVO.x = this.width - effectVO.x;
							if (!Float.isNaN(effectVO.rotation)) {
								effectVO.rotation = 180 - effectVO.rotation;
							}
						}
						pef.continuous = true;
						pef.placeAt(effectVO.x, effectVO.y);
						if (!Float.isNaN(effectVO.rotation)) {
							pef.applyRotation(effectVO.rotation);
						}
						bodyGroup.addActor(pef);
						pef.startEmitting();
						// pre-simulate the effect so it is already running when shown
						for (int j = 0; j < 50; j++) {
							pef.act(0.1f);
							game.getSpriteBatch().begin();
							pef.draw(game.getSpriteBatch(), 1f);
							game.getSpriteBatch().end();
						}
						effects.add(pef);
					}
				}
			}
		}
	}

	public void setFlippedH(boolean newFlippedH) {
		if (newFlippedH != flippedH) {
			flippedH = newFlippedH;
			// Requires singleImage to be set; it flips that image's region horizontally.
			singleImage.region.flip(true, false);
		}
	}

	private void layoutTiles() {
		// Lays the tiles left to right on the left tile's baseline. Example: left at x 0 with
		// width 20, middle 300 wide, right 20 wide puts middle at 20 and right at 320. Width then
		// ends at 340, measured from 0.
		middleImage.y = leftImage.y;
		rightImage.y = leftImage.y;
		middleImage.x = leftImage.x + leftImage.width;
		rightImage.x = middleImage.x + middleImage.width;
		width = rightImage.x + rightImage.width;
		height = leftImage.height;
	}

	public void release() {
		for (int i = 0; i < lights.size(); i++) {
			lights.get(i).remove();
		}
		lights.clear();
		// The light list is set to null after its sources are removed.
		lights = null;
		for (int i = 0; i < effects.size(); i++) {
			effects.get(i).returnToPool();
		}
		effects.clear();

	}

}
