/*
 * Holds one placed item's id, position, rotation and draw ordering values.
 */
package com.gartevik.postman.data.vo;

public class MainItemVO {
    public int itemId;
    public float x;
    public float y;
    public float rotation;
    public int zIndex       = -1;
    public int layaerIndex  = 0;

}
