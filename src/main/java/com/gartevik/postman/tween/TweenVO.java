/*
 * One tween keyframe; properties default to NaN, duration to 1 and index to 0.
 */
package com.gartevik.postman.tween;

public class TweenVO {
	public float x = Float.NaN;
	public float y = Float.NaN;
	public float alpha = Float.NaN;
	public float scaleX = Float.NaN;
	public float scaleY = Float.NaN;
	public float duration = 1;
	public float rotation = Float.NaN;
	public int index = 0;
}
