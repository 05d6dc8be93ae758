/*
 * A text label with font name, text, size and position; fontSize defaults to 1.
 */
package com.gartevik.postman.data.vo;

public class LabelVO {
    public String fontName = "";
    public String text = "";
    public float fontSize = 1;
    public float x;
    public float y;
}
