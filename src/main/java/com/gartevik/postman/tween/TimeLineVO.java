/*
 * Holds one named timeline: its tween keyframes, loop flags, triggers and acceleration types.
 * mulXY scales each keyframe's x and y in place, and NaN coordinates stay NaN.
 */
package com.gartevik.postman.tween;

import com.gartevik.postman.actor.elements.TriggerAction;

import java.util.ArrayList;

public class TimeLineVO {
	public boolean yoyo = false;
	public boolean repeate = false;
	public String tweenId = "";
	public String tweenObjectName = "";
	public ArrayList<TriggerAction> triggers;
	public ArrayList<TweenVO> tweens = new ArrayList<TweenVO>(1);
	public int[] accelerationTypes;

	public void mulXY(float multX,float multY){
		for(int i = 0; i < tweens.size(); i++){
			TweenVO vo = tweens.get(i);
			vo.x *= multX;
			vo.y *= multY;
		}
	}
}
