/*
 * An atlas name together with its x, y position as floats.
 */
package com.gartevik.postman.data.vo;

public class AnimImageVO {
    public String atlasName = "";
    public float x;
    public float y;
}
