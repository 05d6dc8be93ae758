/*
 * Background item whose width and height stay -1 when the data omits them.
 */
package com.gartevik.postman.data.vo;

public class BackgroundVO extends MainItemVO {
    public float width = -1;
    public float height = -1;
    public boolean blendingMode = false;
}
