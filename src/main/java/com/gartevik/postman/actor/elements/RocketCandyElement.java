/*
 * A collectible candy, or, when the item core's configuration has an invisible entry, a pure
 * trigger zone. act bobs and squashes the first picture. handleCollision tests a box widened by 37
 * design units around the element. The first pickup fades and shrinks the candy, updates
 * LevelScreen counters and flags, plays a sound and hands the candy to the projectile; resetState
 * rearms it. handleCollision returns false on every path.
 */
package com.gartevik.postman.actor.elements;

import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.actor.ParcelBox;
import com.gartevik.postman.util.ConfigUtils;
import com.gartevik.postman.data.vo.ElementVO;
import com.gartevik.postman.level.GameStage;
import com.gartevik.postman.level.LevelScreen;

public final class RocketCandyElement extends BaseElement {

	private float phase =0;	
	private boolean collected = false;
	private int candyType = 1;
	private boolean invisible = false;
	private boolean sized = false;

	public RocketCandyElement(ElementVO elementVo, GameStage levelScreen) {
		super(elementVo, levelScreen);
		
		// Both values come from the element's customVars and are null when absent.
		String w = ConfigUtils.getValue(elementVo.customVars, "width");
		String h = ConfigUtils.getValue(elementVo.customVars, "height");
                String invisible = ConfigUtils.getValue(itemCore.configuration_variables, "invisible");
		// The item name must hold an integer from index 6 on, else parseInt throws. For example,
		// "xxxxxx2" gives type 2.
		candyType = Integer.parseInt(itemCore.item_name.substring(6));
        if (invisible != null) {
            this.invisible = true;
        }

		// Invisible candies without a size get a 50x50 area.
		if (invisible != null && w == null && h == null) {
            this.invisible = true;
			w = "50";
			h = "50";
		}

		
		// A size applies only when both width and height are given.
		if (w != null && h != null) {
			// Non-integer text throws NumberFormatException; the numbers are assigned as given,
			// with no display scaling.
			width = Integer.parseInt(w);
			height = Integer.parseInt(h);
			sized = true;
		}
		
	}

	@Override
	public void act(float delta) {
		// phase counts seconds. At 120 degrees per second the bob repeats every 3 seconds, with
		// displacement between -4 and 4.
		phase +=  delta;
		// 0.017453292 converts degrees to radians
		float displacement =  (float) Math.sin(phase * 0.017453292f * 120f) * 4;

		// Only the first picture moves, so pictures must hold at least one.
		pictures.get(0).y =  0 + displacement;
		// Squash at scale 1: displacement -4 gives 1, +4 gives 1 - 8/128 = 0.9375.
		pictures.get(0).scaleY =  1f-(((4* DisplayConfig.scaleX)+(displacement))/128)* DisplayConfig.scaleX;
		pictures.get(0).scaleX =  1f-(((4* DisplayConfig.scaleY)+(displacement))/128)* DisplayConfig.scaleY;

		super.act(delta);

	}

	@Override
	public boolean handleCollision(ParcelBox actor) {

		// Example at scale 1 with x 100 and width 50: actor.x is accepted from 63 to 224. The
		// right edge gains twice the 37 offset.
		float off = 37;
		float extraX =  - off * DisplayConfig.scaleX;
		float extraY =  - off * DisplayConfig.scaleY;

		if (this.x + extraX > actor.x) {
			return false;
		}

		if (this.x + width - (2 * extraX) < (actor.x )) {
			return false;
		}

		if (this.y + extraY > actor.y) {
			return false;
		}

		// Example at scale 1 with y 200 and height 50: actor.y is accepted from 163 to 287, since
		// the top gains the offset only once.
		if (this.y + height - (1 * extraY) < (actor.y )) {
			return false;
		}

		// Invisible candies are only trigger zones: no pickup, always false.
		if(invisible){
			// Fires only when trigger 0 exists and the element is enabled.
			if (triggerActions.containsKey(0)) {
				if (enabled)
					fireTriggers();
			}
			return false;
		}
		// Pickup happens once until resetState clears the flag.
		if (this.collected == false) {
			// From here game is cast to LevelScreen, so a pickup on any other stage throws
			// ClassCastException.
			this.collected = true;
			this.action(FadeOut.$(0.6f));
			this.action(Sequence.$(ScaleTo.$(1.2f, 1.2f, 0.1f), ScaleTo.$(0, 0, 0.3f)));

			((LevelScreen) game).boostCount++;

			((LevelScreen) game).hud.infoPanel.addRocket(candyType);
			// Types 1 to 3 each set their own LevelScreen flag; any other type only counts and
			// adds a rocket.
			if(candyType==1){
				((LevelScreen) game).firstCollision =true;
			}
			if(candyType==2){
				((LevelScreen) game).secondCollision =true;
			}
			if(candyType ==3){
				((LevelScreen) game).thirdCollision =true;
			}

			itemRepository.sounds.playSound("eatcandy");

			((LevelScreen) game).projectile.addElement(this);
			// The hint appears only in episode 1, level 4.
			if (itemRepository.currentLevel.levelNum == 4 && itemRepository.episodeId ==1) {
				((LevelScreen) game).hud.showHint("Tap screen to Lunch Rocket!");
			}

		}

		return false;
	}

	@Override
	public void resetState() {
		// Rearms pickup, cancels an unfinished collection scale and fade, and undoes them.
		this.clearActions();
		collected = false;
		this.scaleX = 1;
		this.scaleY = 1;
		this.color.a = 1;
	}

    @Override
    public void release() {
        super.release();
    }

	public int getCandyType() {
		return candyType;
	}


	
	

}
