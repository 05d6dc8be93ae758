/*
 * Decor item: both repeat sizes default to 0 and both flips default off.
 */
package com.gartevik.postman.data.vo;

public class DecorVO extends MainItemVO {
    public int repeatableWidth = 0;
    public int repeatableHeight = 0;
    public boolean isFlipedH = false;
    public boolean isFlipedV = false;
}
