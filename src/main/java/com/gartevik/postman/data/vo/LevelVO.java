/*
 * Holds one level's data as public fields that Gson turns into pretty-printed JSON, and rescales
 * every stored coordinate by separate X and Y factors. mulXY scales backgrounds, polygons,
 * decorations and elements itself, and hands tweens, lights and the level config to their own
 * mulXY methods; obstacles and triggers are not scaled. The lists start empty, so a fresh instance
 * serializes and scales with no null checks, but every list element must be non-null. aiVo starts
 * null, and Gson by default leaves null fields out of the output.
 */
package com.gartevik.postman.data.vo;

import com.gartevik.postman.actor.elements.TriggerAction;
import com.gartevik.postman.tween.TimeLineVO;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;

import java.io.StringWriter;
import java.util.ArrayList;

public class LevelVO {

    public int                      levelId       = 1;
    public String                   levelName     = "untitled";
    public int                      epizodeId    = 1;
    public int                      levelNum      = 1;
    public int                      episodeNum = 1;
    public int                      index         = -1;
    public int                      gravity       = 0;
    public int                      airDensity    = 0;
    public int                      fuelReserve   = 0;

    public ArrayList<BackgroundVO>  backgrounds   = new ArrayList(1);
    public ArrayList<PolygonVO>     polygons      = new ArrayList(1);
    public ArrayList<DecorVO>       decorations      = new ArrayList(1);
    public ArrayList<String>        obstacles     = new ArrayList(1);
    public ArrayList<TriggerAction> triggers      = new ArrayList(1);
    public ArrayList<ElementVO>     elements      = new ArrayList(1);
    public ArrayList<TimeLineVO>    tweens        = new ArrayList(1);
    public ArrayList<LightVO>       lights        = new ArrayList(1);

    public AIMessagesVo aiVo;

    public LevelConfigVO            levelConfig   = new LevelConfigVO();

    public String                   atlasPath     = "main_packs/";

    /**
     * Serializes every non-transient field of the runtime class, so subclass fields are included,
     * with indentation; the JSON is also printed to standard output before it is returned.
     */
    public String constructJsonString() {

        GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        String str = "";
        if (this == null) {
            StringWriter writer = new StringWriter();
            gson.toJson(JsonNull.INSTANCE, writer);
            str = writer.toString();
        } else {
            StringWriter writer = new StringWriter();
            gson.toJson(this, getClass(), writer);
            str = writer.toString();
        }
        System.out.println(str);
        return str;

    }

    /**
     * Scales in place, so repeated calls compound: with multiplyX 2 and multiplyY 0.5, a
     * background at (100, 40) sized 50 by 20 becomes (200, 20) sized 100 by 10, and a second call
     * gives (400, 10) sized 200 by 5.
     */
    public void mulXY(float multiplyX, float multiplyY) {

        for (int i = 0; i < backgrounds.size(); i++) {

            BackgroundVO backgroundVO = backgrounds.get(i);
            backgroundVO.x *= multiplyX;
            backgroundVO.y *= multiplyY;
            backgroundVO.width *= multiplyX;
            backgroundVO.height *= multiplyY;
        }

        for (int i = 0; i < polygons.size(); i++) {
            PolygonVO polygonVO = polygons.get(i);
            polygonVO.x *= multiplyX;
            polygonVO.y *= multiplyY;
            // The polygon scales its own vertex arrays, after its offset has been scaled here.
            polygonVO.mulXY(multiplyX, multiplyY);
        }

        for (int i = 0; i < decorations.size(); i++) {
            DecorVO decorVO = decorations.get(i);
            decorVO.x *= multiplyX;
            decorVO.y *= multiplyY;
            // Zero or negative repeat sizes are left untouched, so only positive ones scale.
            if (decorVO.repeatableWidth > 0) decorVO.repeatableWidth *= multiplyX;
            if (decorVO.repeatableHeight > 0) decorVO.repeatableHeight *= multiplyY;
        }

        for (int i = 0; i < elements.size(); i++) {
            ElementVO elementVO = elements.get(i);
            elementVO.x *= multiplyX;
            elementVO.y *= multiplyY;
        }

        for (int i = 0; i < tweens.size(); i++) {
            TimeLineVO timeLineVO = tweens.get(i);
            timeLineVO.mulXY(multiplyX, multiplyY);
        }

        for (int i = 0; i < lights.size(); i++) {
            lights.get(i).mulXY(multiplyX, multiplyY);
        }

        levelConfig.mulXY(multiplyX, multiplyY);

    }

}
