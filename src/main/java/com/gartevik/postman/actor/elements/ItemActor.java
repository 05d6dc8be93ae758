/*
 * Base scene-graph group for level items. The constructor copies position and rotation from the
 * item data, looks up the item core by id, and builds light sources from the core's light list.
 * draw skips items outside the camera's horizontal view plus a margin, and drawNow skips that
 * check. act moves each light to its data offset plus a tenth of the item's position.
 */
package com.gartevik.postman.actor.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.data.episode.EpisodeData;
import com.gartevik.postman.data.vo.ItemCoreVO;
import com.gartevik.postman.data.vo.LightVO;
import com.gartevik.postman.data.vo.MainItemVO;
import com.gartevik.postman.level.GameStage;
import com.gartevik.postman.manager.GameAssets;

import java.util.ArrayList;

import lighting.ConeLightSource;
import lighting.LightSource;
import lighting.PointLightSource;

public class ItemActor extends Group {
	/**
	 * Shared table from LightType ordinal to switch case, built lazily on first use. Entries left
	 * at 0 fall through to the default case and create no light.
	 */
	private static int[] lightTypeMap;

	public GameStage game;
	public EpisodeData itemRepository;
	public GameAssets resources;
	public float cullMargin = 150 * DisplayConfig.scaleX;
	protected boolean culled = false;
	protected ItemCoreVO itemCore;
	protected ArrayList<LightSource> lights = new ArrayList<LightSource>(0);

	// maps light type ordinals to switch cases: POINT -> 1, CONE -> 2
	private static int[] getLightTypeMap() {
		int[] map = lightTypeMap;
		if (map != null) {
			return map;
		} else {
			int[] newMap = new int[LightVO.LightType.values().length];

			try {
				newMap[LightVO.LightType.CONE.ordinal()] = 2;
			} catch (NoSuchFieldError e) {
				;
			}

			try {
				newMap[LightVO.LightType.POINT.ordinal()] = 1;
			} catch (NoSuchFieldError e) {
				;
			}

			lightTypeMap = newMap;
			return newMap;
		}
	}

	public ItemActor(String name, MainItemVO vo, GameStage stage) {
		super(name);
		this.game = stage;
		this.itemRepository = this.game.data;
		this.resources = this.game.manager;

		this.x = vo.x;
		this.y = vo.y;
		this.rotation = vo.rotation;
		this.itemCore = this.game.data.getItemCore(vo.itemId);
		if (itemCore != null && itemCore.item_name.equals("cloud1")) {
			// The item named "cloud1" gets a culling margin of half the stage width instead of the
			// default.
			cullMargin = stage.width() / 2;
		}
		if (itemCore != null) {
			createLights();
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Vector3 pos = game.getCamera().position;

		OrthographicCamera camera = (OrthographicCamera) game.getCamera();
		float zoom = camera.zoom;
		// Visible span is camera x ± half the stage width times zoom. Example: camera x 500, width
		// 800, zoom 1 gives 100 to 900. With margin 150, the item draws when its right edge plus
		// 150 exceeds 100 and its left edge minus 150 is below 900. Both edges include parent.x,
		// so a parent must be set.
		float left = pos.x - (game.width() / 2.0f) * zoom;
		float right = pos.x + (game.width() / 2.0f) * zoom;

		// only draw when the item is within the horizontal camera view plus margin
		if ((x + width + parent.x + cullMargin) > left && (x + parent.x - cullMargin) < right) {
			super.draw(batch, parentAlpha);
		}
	}

	public final void drawNow(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	public final String getItemName() {
		// Requires itemCore to be non-null.
		return itemCore.item_name;
	}

	@Override
	public void act(float deltaTime) {

		super.act(deltaTime);
		for (int i = 0; i < lights.size(); i++) {

			LightVO lvo = itemCore.lights.get(i);
			LightSource light = lights.get(i);
			// Light i is paired with itemCore.lights entry i. Example: lvo.x 2 with item x 300
			// places the light at 32.
			light.setPosition(lvo.x + x / 10.0f, lvo.y + y / 10.0f);

		}
	}

	private void createLights() {

		for (int i = 0; i < itemCore.lights.size(); i++) {

			LightVO lvo = itemCore.lights.get(i);

			// Case 1 builds a point light. Case 2 builds a cone light, which also takes the
			// direction and cone angle.
			switch (getLightTypeMap()[lvo.type.ordinal()]) {
			case 1: {
				LightSource tl = new PointLightSource(
						game.debugRenderer,
						lvo.rays,
						new Color(lvo.r, lvo.g, lvo.b, lvo.a),
						lvo.distance,
						lvo.x + x / 10.0f, lvo.y + y / 10.0f);
				tl.setStatic(lvo.isStatic);
				lights.add(tl);
				break;
			}
			case 2: {
				LightSource tl = new ConeLightSource(
						game.debugRenderer,
						lvo.rays,
						new Color(lvo.r, lvo.g, lvo.b, lvo.a),
						lvo.distance,
						lvo.x + x / 10.0f, lvo.y + y / 10.0f, lvo.directionDegree, lvo.coneDegree);
				tl.setStatic(lvo.isStatic);
				lights.add(tl);
				break;
			}
			default:
				break;
			}

		}
	}

}
