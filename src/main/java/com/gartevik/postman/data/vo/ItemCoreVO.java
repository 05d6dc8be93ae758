/*
 * Shared template of an item type, fetched by id through EpisodeData.getItemCore.
 * RocketCandyElement reads item_name from index 6 and the invisible key of
 * configuration_variables. Collections start empty, so a list the data leaves out is empty rather
 * than null.
 */
package com.gartevik.postman.data.vo;

import java.util.ArrayList;
import java.util.HashMap;

public class ItemCoreVO {
    public int type;
    public String item_name = "";
    public String main_picture_name = "";
    public HashMap<String, String> configuration_variables = new HashMap<String, String>(1);
    public ArrayList<ImageVO> images = new ArrayList<ImageVO>(1);
    public ArrayList<AnimImageVO> animImages = new ArrayList<AnimImageVO>(1);
    public ArrayList<LabelVO> labels = new ArrayList<LabelVO>(1);
    public ArrayList<EffectVO> effects = new ArrayList<EffectVO>(1);
    public ArrayList<LightVO> lights = new ArrayList<LightVO>(1);
}
