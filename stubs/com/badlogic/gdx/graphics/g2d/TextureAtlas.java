// Stands in for old libGDX's com.badlogic.gdx.graphics.g2d.TextureAtlas: reads the atlas text format (pages, then regions).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TextureAtlas {
    private final ArrayList<AtlasRegion> regions = new ArrayList<AtlasRegion>();

    public TextureAtlas(FileHandle packFile) {
        Texture page = null;
        AtlasRegion region = null;
        boolean newPage = true;
        try {
            BufferedReader reader = new BufferedReader(packFile.reader());
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.trim();
                if (line.length() == 0) {
                    newPage = true;
                    continue;
                }
                int colon = line.indexOf(':');
                if (colon < 0) {
                    if (newPage) {
                        page = new Texture(packFile.parent().child(line));
                        region = null;
                    } else regions.add(region = new AtlasRegion(page, line));
                    newPage = false;
                    continue;
                }
                // Page lines (size, format, filter, repeat) come before the first region and are not needed here.
                if (region == null) continue;
                String key = line.substring(0, colon).trim();
                String[] value = line.substring(colon + 1).split(",");
                int a = key.equals("rotate") ? 0 : Integer.parseInt(value[0].trim());
                int b = value.length > 1 ? Integer.parseInt(value[1].trim()) : 0;
                // A rotated region keeps the width and height as written here, whereas libGDX
                // swaps them for the area taken on the page.
                if (key.equals("rotate")) region.rotate = value[0].trim().equals("true");
                else if (key.equals("xy")) region.setPacked(a, b, region.packedWidth, region.packedHeight);
                else if (key.equals("size")) region.setPacked(region.packedX, region.packedY, a, b);
                else if (key.equals("orig")) {
                    region.originalWidth = a;
                    region.originalHeight = b;
                } else if (key.equals("offset")) {
                    region.offsetX = a;
                    region.offsetY = b;
                } else if (key.equals("index")) region.index = a;
            }
            reader.close();
        } catch (IOException e) {
            throw new RuntimeException("Error reading pack file: " + packFile, e);
        }
    }

    /** The first region with that name, or null. */
    public AtlasRegion findRegion(String name) {
        for (AtlasRegion region : regions)
            if (region.name.equals(name)) return region;
        return null;
    }

    /** All regions in file order. */
    public List<AtlasRegion> getRegions() {
        return regions;
    }

    /**
     * Empty here; libGDX's dispose disposes every page texture the atlas loaded.
     */
    public void dispose() {
    }

    public static class AtlasRegion extends TextureRegion {
        public final String name;
        public int index = -1;
        public float offsetX, offsetY;
        public int originalWidth, originalHeight;
        public int packedX, packedY, packedWidth, packedHeight;
        public boolean rotate;

        AtlasRegion(Texture texture, String name) {
            super(texture, 0, 0, 0, 0);
            this.name = name;
        }

        void setPacked(int x, int y, int width, int height) {
            if (originalWidth == packedWidth && originalHeight == packedHeight) {
                originalWidth = width;
                originalHeight = height;
            }
            packedX = x;
            packedY = y;
            packedWidth = width;
            packedHeight = height;
            setRegion(x, y, width, height);
        }
    }
}
