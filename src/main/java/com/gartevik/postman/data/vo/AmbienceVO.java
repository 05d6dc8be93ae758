/*
 * Colour as four float channels; LevelConfigVO.mulXY leaves it unscaled.
 */
package com.gartevik.postman.data.vo;

public class AmbienceVO {
    public float red;
    public float green;
    public float blue;
    public float alpha;
}
