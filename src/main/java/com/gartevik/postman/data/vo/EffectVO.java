/*
 * Effect by name and position; rotation stays NaN unless the data sets it.
 */
package com.gartevik.postman.data.vo;

public class EffectVO {
    public String effectName = "";
    public float x;
    public float y;
    public float rotation = Float.NaN;
}
