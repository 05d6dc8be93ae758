// Stands in for old libGDX's com.badlogic.gdx.scenes.scene2d.actors.Label: text in a bitmap font, sized from the font's advances and line height.
package com.badlogic.gdx.scenes.scene2d.actors;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Label extends Actor {
    public BitmapFont font;
    public String text;
    private float fontScale = 1;

    public Label(String name, BitmapFont font, String text) {
        super(name);
        this.font = font;
        setText(text);
    }

    public void setText(String text) {
        this.text = text;
        layout();
    }

    /** Shows the text at this pixel size instead of the size the font was made at. */
    public void setFontSize(float size) {
        fontScale = size / font.getSize();
        layout();
    }

    private void layout() {
        String[] lines = text.split("\n", -1);
        float widest = 0;
        for (String line : lines) widest = Math.max(widest, font.getWidth(line));
        width = widest * fontScale;
        height = lines.length * font.getLineHeight() * fontScale;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Only sets the batch colour and draws no text, whereas the libGDX label draws its text
        // with the font at its position.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
    }

    @Override
    public Actor hit(float x, float y) {
        return x >= 0 && x < width && y >= 0 && y < height ? this : null;
    }
}
