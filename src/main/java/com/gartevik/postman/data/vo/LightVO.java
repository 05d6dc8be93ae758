/*
 * Describes one light's position, colour, reach and cone as plain fields.
 */
package com.gartevik.postman.data.vo;

public class LightVO {

    public enum LightType {
        POINT, CONE;
    }

    public String    name = "";
    public float     x    = 0;
    public float     y    = 0;
    public float     r;
    public float     g;
    public float     b;
    public int       rays = 8;
    public int       distance = 0;
    public float     a = 0;
    public LightType type;
    public float     directionDegree = 0;
    public float     coneDegree      = 30;
    public boolean   isStatic  = true;

    /**
     * Scales only the position; distance, rays and both angles keep their values.
     */
    public void mulXY(float xRatio, float yRatio) {
        x *= xRatio;
        y *= yRatio;

    }


}
