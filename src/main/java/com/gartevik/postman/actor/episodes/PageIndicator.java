/*
 * Draws a row of equally spaced dot buttons for LevelView's pages and highlights one of them. The
 * dots are built once in the constructor, so a different page count needs a new indicator.
 */
package com.gartevik.postman.actor.episodes;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.actor.widget.PressButton;
import com.gartevik.postman.level.GameStage;

import java.util.ArrayList;

/**
 * Row of dots from 0 through lastIndex inclusive.
 */
public final class PageIndicator extends  Group{


	public GameStage stage;

    public int lastIndex = 0;
	private ArrayList<PressButton> dots = new ArrayList<PressButton>(1);

	public PageIndicator(GameStage stage, int lastIndex) {		
		this.stage=stage;
		this.lastIndex=lastIndex;
		buildDots();
	}
	private void buildDots() {
		// Dots sit 10*scale apart; three dots 20 wide at scale 1 give a total width of
		// 3*20+2*10=80.
		for (int i = 0; i <= lastIndex; i++) {
			PressButton dot = new PressButton("play", stage.data.assets.getRegion("paging"));
			addActor(dot);
			dots.add(dot);
			dot.x = i * dot.width + i * 10 * DisplayConfig.scale;
		}
		this.width = (lastIndex + 1) * dots.get(0).width + lastIndex * 10 * DisplayConfig.scale;
		this.height=dots.get(0).height;
		selectDot(0);
	}
	/**
	 * Dims every dot to 0.4 alpha, then sets the chosen one to full; pageIndex must lie within
	 * 0..lastIndex.
	 */
	public final void selectDot(int pageIndex){
		for(int i=0;i<=lastIndex; i++)
			dots.get(i).color.a=0.4f;
		dots.get(pageIndex).color.a=1f;
	}

}
