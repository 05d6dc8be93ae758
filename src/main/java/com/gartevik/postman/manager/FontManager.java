/*
 * Builds bitmap fonts from the fonts/ folder and keeps each font's page texture in one shared
 * instance, keyed by font name. Every getFont call returns a new BitmapFont, but the PNG is read
 * only on the first call for that name; dispose frees the cached textures and drops the instance.
 */
package com.gartevik.postman.manager;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class FontManager {

    private HashMap<String , TextureRegion> textureRegions = new HashMap<String, TextureRegion>(11);

    private static FontManager ourInstance;
    private FontManager(){

    }

    public static synchronized FontManager getInstance() {
        if (null == ourInstance) {
            ourInstance = new FontManager();
        }
        return ourInstance;
    }

    /**
     * Only the first call for a name reads the PNG, with linear filtering and a fixed 512 by 512
     * region from the top-left corner.
     */
    public final BitmapFont getFont(String fontName) {

        BitmapFont bmFont;
        if(textureRegions.get(fontName)!=null){

            TextureRegion region = textureRegions.get(fontName);
            bmFont = new BitmapFont(Gdx.files.getFileHandle("fonts/" + fontName + ".fnt", Files.FileType.Internal), region, false);
        }else{
            Texture  tex  = new Texture("fonts/" + fontName + ".png");
            tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear );
            TextureRegion region  = new TextureRegion(tex, 0, 0, 512, 512);
            bmFont = new BitmapFont(Gdx.files.getFileHandle("fonts/" + fontName + ".fnt", Files.FileType.Internal), region, false);
            textureRegions.put(fontName,region);
        }

        return bmFont;

    }

    /**
     * Afterwards the old instance has no map and must not be used; getInstance makes a fresh one.
     */
    public final void dispose() {

        Set<String> keyset = textureRegions.keySet();
        Iterator<String> iter = keyset.iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            TextureRegion textureRegion = textureRegions.get(key);
            textureRegion.getTexture().dispose();

        }

        textureRegions.clear();
        textureRegions  = null;
        ourInstance     = null;

    }

}
