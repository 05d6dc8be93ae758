// Stands in for old libGDX's com.badlogic.gdx.graphics.g2d.BitmapFont: reads size, line height and glyph advances from a BMFont text .fnt; draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class BitmapFont {
    private final TextureRegion region;
    private final boolean flipped;
    private final Map<Integer, Integer> advances = new HashMap<Integer, Integer>();
    private float lineHeight, size;

    public BitmapFont(FileHandle fontFile, TextureRegion region, boolean flip) {
        this.region = region;
        this.flipped = flip;
        try {
            BufferedReader reader = new BufferedReader(fontFile.reader());
            for (String line; (line = reader.readLine()) != null; ) {
                Map<String, String> values = new HashMap<String, String>();
                for (String token : line.trim().split("\\s+")) {
                    int eq = token.indexOf('=');
                    if (eq > 0) values.put(token.substring(0, eq), token.substring(eq + 1));
                }
                if (line.startsWith("info ") && values.containsKey("size"))
                    size = Math.abs(Float.parseFloat(values.get("size")));
                else if (line.startsWith("common ")) lineHeight = Float.parseFloat(values.get("lineHeight"));
                else if (line.startsWith("char "))
                    advances.put(Integer.parseInt(values.get("id")), Integer.parseInt(values.get("xadvance")));
            }
            reader.close();
        } catch (IOException e) {
            throw new RuntimeException("Error loading font file: " + fontFile, e);
        }
        if (size == 0) size = lineHeight;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    /** The size the glyphs were made at (the .fnt's info size). */
    public float getSize() {
        return size;
    }

    /** Sum of the glyph advances of one line; characters without a glyph add nothing. */
    public float getWidth(CharSequence line) {
        float width = 0;
        for (int i = 0; i < line.length(); i++) {
            Integer advance = advances.get((int) line.charAt(i));
            if (advance != null) width += advance;
        }
        return width;
    }
}
