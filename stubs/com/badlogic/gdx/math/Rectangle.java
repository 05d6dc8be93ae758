// Stands in for old libGDX's com.badlogic.gdx.math.Rectangle.
package com.badlogic.gdx.math;

public class Rectangle {
    public float x, y, width, height;
}
