/*
 * An image name with its x, y position as floats.
 */
package com.gartevik.postman.data.vo;

public class ImageVO {
    public String name = "";
    public float x;
    public float y;
}
