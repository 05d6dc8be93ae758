/*
 * The constructor reads game.json, restores the saved episode id, builds the managers and loads
 * the episode scene, so currentLevel starts as that scene. selectLevel later points currentLevel
 * and levelScene at a freshly read level, while update and refresh reload the scene. Every level
 * read passes through readLevel, which scales it once. save writes the episode id, then the
 * progress and sound settings.
 */
package com.gartevik.postman.data.episode;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.PostmanAvtivity;
import com.gartevik.postman.data.vo.EpisodeVO;
import com.gartevik.postman.data.vo.ItemCoreVO;
import com.gartevik.postman.data.vo.LevelVO;
import com.gartevik.postman.manager.GameAssets;
import com.gartevik.postman.manager.LevelProgress;
import com.gartevik.postman.manager.MusicManager;
import com.gartevik.postman.manager.SoundManager;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The loaded game data: episodes and item cores from data/game.json, the scene of the current
 * episode (data/scene{episode}.json, the menu backdrop), the level being played
 * (data/levels/{episode}_{level}.json), and the player's progress, assets, sounds and music.
 * Level positions are in design units and are scaled to the display when read.
 */
public final class EpisodeData {

    public ArrayList<EpisodeVO>         episodes;
    public HashMap<Integer, ItemCoreVO> itemCores;
    public int                          episodeId;
    public int                          screenId  = 0;
    public LevelVO                      currentLevel;
    public LevelVO                      levelScene;
    public LevelVO                      episodeScene;
    public GameAssets                   assets;
    public LevelProgress                progress;
    public SoundManager                 sounds;
    public MusicManager                 music;
    public GameEvents                   events;
    private PostmanAvtivity             activity;

    /**
     * Gson target for game.json, filled by field name, with the map keys read as integers.
     */
    private static final class GameDataVO {
        ArrayList<EpisodeVO>         episodes;
        HashMap<Integer, ItemCoreVO> itemCores;
    }

    public EpisodeData(PostmanAvtivity activity) {
        this.activity = activity;
        GameDataVO vo = read("data/game.json", GameDataVO.class);
        episodes = vo.episodes;
        itemCores = vo.itemCores;
        // Defaults to episode 1 when nothing is saved under episodeId in the POSTMAN preferences.
        episodeId = activity.getSharedPreferences("POSTMAN", Context.MODE_PRIVATE).getInt("episodeId", 1);
        assets = new GameAssets();
        // Order matters: progress needs this object, music needs progress and events needs sounds,
        // so each is built after what it uses.
        progress = new LevelProgress(activity, this);
        sounds = new SoundManager();
        music = new MusicManager(progress);
        events = new GameEvents(sounds);
        update();
    }

    public final ItemCoreVO getItemCore(int itemId) {
        // Returns null for an id that game.json does not list.
        return itemCores.get(itemId);
    }

    /**
     * Loads the level into currentLevel and levelScene, with its index in the episode's list.
     */
    public final void selectLevel(int episodeId, int levelId) {
        this.episodeId = episodeId;
        currentLevel = readLevel("data/levels/" + episodeId + "_" + levelId + ".json");
        // Example: if the episode lists level ids 5, 7, 9 and levelId is 7, index becomes 1. The
        // loops never stop early, so a repeated id leaves the last position, and an unlisted id
        // leaves index as read from the file.
        for (int i = 0; i < episodes.size(); i++) {
            if (episodes.get(i).episode_id == episodeId) {
                for (int j = 0; j < episodes.get(i).levels.size(); j++) {
                    if (episodes.get(i).levels.get(j).level_id == levelId) {
                        currentLevel.index = j;
                    }
                }
            }
        }
        // Both fields now refer to the same object.
        levelScene = currentLevel;
    }

    /**
     * Reloads the current episode's scene and makes it the current level (the menu backdrop).
     */
    public final void update() {
        refresh();
        // levelScene is not touched, so it keeps the last level chosen by selectLevel.
        currentLevel = episodeScene;
    }

    /**
     * Loads the scene of the current episode.
     */
    public final void refresh() {
        episodeScene = readLevel("data/scene" + episodeId + ".json");
    }

    public final void saveEpisode() {
        // commit writes synchronously on the calling thread.
        activity.getSharedPreferences("POSTMAN", Context.MODE_PRIVATE).edit().putInt("episodeId", episodeId).commit();
    }

    public final void save() {
        saveEpisode();
        progress.savePreferences();
        progress.saveSoundSetting();
    }

    private static LevelVO readLevel(String path) {
        LevelVO level = read(path, LevelVO.class);
        // Each call reads a new object, so scaling happens once per load; at scaleX 1.6 a design x
        // of 400 becomes 640.
        level.mulXY(DisplayConfig.scaleX, DisplayConfig.scaleY);
        return level;
    }

    private static <T> T read(String path, Class<T> type) {
        StringBuilder content = new StringBuilder();
        // Lines are rejoined with newlines before parsing, and the root must be a JSON object or
        // getAsJsonObject throws.
        BufferedReader reader = new BufferedReader(Gdx.files.internal(path).reader());
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line).append('\n');
            }
            reader.close();
        } catch (IOException e) {
            // I/O failures surface as an unchecked exception naming the path.
            throw new RuntimeException("Couldn't read " + path, e);
        }
        return new Gson().fromJson(JsonParser.parseString(content.toString()).getAsJsonObject(), type);
    }
}
