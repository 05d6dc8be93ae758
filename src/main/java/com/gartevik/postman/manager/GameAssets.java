/*
 * Loads and holds the game's textures, atlases and particle effects through one AssetManager,
 * picking folders by screen resolution. load queues an episode's atlases, the particle atlas,
 * sounds and music and remembers the episode. finishLoading then blocks, binds the loaded atlases
 * into mainAtlas and animAtlases, rebuilds the particle pools and readies sounds and music, so
 * load must come first. updateLevelAssets is polled each call to queue and step further loads.
 * Background textures are made straight from files, cached by name and disposed by
 * unloadLevelAssets.
 */
package com.gartevik.postman.manager;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.data.episode.EpisodeData;
import com.gartevik.postman.data.vo.ItemCoreVO;
import com.gartevik.postman.data.vo.LevelVO;
import com.gartevik.postman.data.vo.ParticleListVO;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public final class GameAssets {	
	
	/**
	 * Resolution folder segment, built once in the constructor and put into every atlas and
	 * background path.
	 */
	public String resolutionSuffix;
	public AssetManager assetManager;
	public HashMap<String, Texture> textures = new HashMap<String, Texture>(1);
	public TextureAtlas menuAtlas;
	/**
	 * Animation atlases keyed by atlas name; bindEpisodeAtlases replaces the whole map, while
	 * bindAnimAtlases adds missing names and the load methods only consult it.
	 */
	public HashMap<String, TextureAtlas> animAtlases = new HashMap<String, TextureAtlas>();
	/**
	 * Built directly from file by loadParticleEffects, a separate instance from the atlas that
	 * loadParticleAtlas queues in the asset manager under the same path.
	 */
	public TextureAtlas particleAtlas;
	public TextureAtlas mainAtlas;
	/**
	 * One pool per effect file named in the particle config, keyed by that file name.
	 */
	public HashMap<String, ParticleEffectPool> particlePools = new HashMap<String, ParticleEffectPool>(1);
	/**
	 * Cache shared by getBackgroundRegion and getBackgroundTexture; its textures are disposed only
	 * by unloadLevelAssets.
	 */
	public HashMap<String, Texture> backgrounds = new HashMap<String, Texture>(1);
	/**
	 * Effects taken from the pools and tracked here so freeParticles can return them together.
	 */
	public ArrayList<PooledEffect> pooledEffects = new ArrayList<PooledEffect>(1);
	private String particleFolder = "";
	/**
	 * Prefix of background texture paths; updateLevelAssets switches it to a level's non-empty
	 * atlasPath.
	 */
	private String packsFolder = "main_packs/";
	private EpisodeData episodeData;
	
	public GameAssets () {
		
		
		// Create resolution suffix
		if (DisplayConfig.resolution[0] == 720) { // Special for 16:10
			// With resolution {720, 1280} this gives "1280_800".
			resolutionSuffix = DisplayConfig.resolution[1] + "" + "_800";				
			} else {
				// With resolution {480, 800} this gives "800_480".
				resolutionSuffix = DisplayConfig.resolution[1] + "" + "_" + DisplayConfig.resolution[0];
		}
				
		if (DisplayConfig.resolution[0] == 720) { // Special for 16:10
			// A first resolution value of 720 takes particles from a resolution subfolder; any
			// other value uses the shared folder.
			particleFolder = "particle/1280_800";				
			} else {
			particleFolder = "particle";
			}
		
		// Create Asset Manager
		assetManager = new AssetManager();
		
	}
	
    public final void loadParticleAtlas()
    {
        // Only queues the atlas; it is usable after assetManager.finishLoading or enough update
        // calls.
        assetManager.load(particleFolder + "/atlas/particle", TextureAtlas.class);
    }
    
	/**
	 * Reads the internal file particle_config.dt and parses it with Gson; returns null if the file
	 * can't be opened or read. Lines are joined without separators, so the JSON must not rely on
	 * line breaks.
	 */
	private static ParticleListVO readParticleConfig() {
		ParticleListVO vo = null;
		FileHandle handle = Gdx.files.internal("particle_config.dt");
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(handle.reader());
		} catch (IllegalStateException e) {
			e.printStackTrace();
			return vo;
		}
		StringBuffer fileContentBuffer = new StringBuffer("");
		String line;
		try {
			while ((line = reader.readLine()) != null) {
				fileContentBuffer.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return vo;
		}

		try {
			// A failed close is only printed; the content already read is still parsed.
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		String fileContent = fileContentBuffer.toString();
		Gson gson = new Gson();
		// Content that is not a JSON object throws here instead of yielding null.
		vo = gson.fromJson(JsonParser.parseString(fileContent).getAsJsonObject(), ParticleListVO.class);

		return vo;
	}
    
    public final void loadParticleEffects()
    {
    	// The atlas is built before the config check, so it exists even when no effects are
    	// listed.
    	particleAtlas = new TextureAtlas(Gdx.files.getFileHandle(particleFolder + "/atlas/particle",Files.FileType.Internal));
    	ParticleListVO vo = readParticleConfig();
    	if(vo == null || vo.particlesEffects == null || vo.particlesEffects.size() <= 0){
    		return;
    	}
    	for(int i = 0; i < vo.particlesEffects.size(); i++){
            ParticleEffect effect = new ParticleEffect();
            // Each entry is a file name under the particle folder whose images come from
            // particleAtlas, e.g. entry "smoke.p" loads particle/smoke.p.
            effect.load(Gdx.files.internal(particleFolder + "/" + vo.particlesEffects.get(i)), particleAtlas);
        	// The pool starts with room for 5 effects and keeps at most 10 free ones.
        	ParticleEffectPool pool = new ParticleEffectPool(effect,5,10);
        	// A name listed twice replaces the earlier pool.
        	particlePools.put(vo.particlesEffects.get(i), pool);
    	}
    }
    
    public final void unloadParticleAtlas()
    {
        // Each step has its own try, so an atlas never queued in the manager still gets disposed;
        // a null particleAtlas ends in a caught exception.
        try 
        {
            assetManager.unload(particleFolder + "/atlas/particle");
        } 
        catch (Exception e) {}
        try 
        {
            particleAtlas.dispose();
            particleAtlas = null;
        } 
        catch (Exception e) {}
    }
    
	public final void unloadMenuPack()
    {
        // As in unloadParticleAtlas, a failed unload doesn't stop the dispose, and a null
        // menuAtlas is ignored.
        try 
        {
            assetManager.unload(resolutionSuffix + "/textures/menupack.pack");
        } 
        catch (Exception e) {}
        try 
        {
            menuAtlas.dispose();
            menuAtlas = null;
        } 
        catch (Exception e) {}
    }

    /**
     * Returns a new region over the cached texture for name plus ".png", creating it on first use;
     * every call for one name shares one texture.
     */
    public final TextureRegion getBackgroundRegion(String name)
    {
        if (backgrounds.containsKey(name)) 
        {
        	return new TextureRegion(backgrounds.get(name));
        }
        else 
        {
            Texture t = new Texture(packsFolder + resolutionSuffix + "/backgrounds/" + name + ".png");
            // Repeat wrap makes the texture tile when drawn past its own size.
            t.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
            t.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            // Cached under the bare name while getBackgroundTexture caches the name it gets, so
            // "sky" here and "sky.png" there are separate textures.
            backgrounds.put(name, t);
            return new TextureRegion(t);
        }
    }

    /**
     * Queues the main pack, both postman atlases and each item animation atlas not yet in
     * animAtlases; paths join atlasPath, resolutionSuffix and a relative part, e.g. "ep1/" and
     * "800_480" give "ep1/800_480/pack".
     */
    public final void loadEpisodeAtlases(EpisodeData episode)
    {
        String folder = episode.episodeScene.atlasPath;
        assetManager.load(folder + resolutionSuffix + "/pack", TextureAtlas.class);
        assetManager.load(folder + resolutionSuffix + "/anim/postman_menu", TextureAtlas.class);
        assetManager.load(folder + resolutionSuffix + "/anim/postman", TextureAtlas.class);

        for (ItemCoreVO core : episode.itemCores.values()) {
            if (core.animImages.size() > 0) {
                for (int i = 0; i < core.animImages.size(); i++) {
                    // Atlases already bound are not queued again.
                    if (!animAtlases.containsKey(core.animImages.get(i).atlasName))
                        assetManager.load((folder + resolutionSuffix + "/anim/" + core.animImages.get(i).atlasName), TextureAtlas.class);
                }
            }
        }
    }

    /**
     * Every path queued by loadEpisodeAtlases must already be loaded, since AssetManager.get
     * throws otherwise; the new map drops atlases bound for an earlier episode.
     */
    public final void bindEpisodeAtlases(EpisodeData episode)
    {
        String folder = episode.episodeScene.atlasPath;
        mainAtlas = assetManager.get(folder + resolutionSuffix + "/pack", TextureAtlas.class);

        animAtlases = new HashMap<String, TextureAtlas>();
        animAtlases.put("postman_menu", assetManager.get(folder + resolutionSuffix + "/anim/postman_menu", TextureAtlas.class));
        animAtlases.put("postman", assetManager.get(folder + resolutionSuffix + "/anim/postman", TextureAtlas.class));

        for (ItemCoreVO core : episode.itemCores.values()) {
            if (core.animImages.size() > 0) {
                for (int i = 0; i < core.animImages.size(); i++) {
                    // An atlas name used by several item cores is fetched again and overwrites the
                    // same entry.
                    animAtlases.put(core.animImages.get(i).atlasName, assetManager.get(folder + resolutionSuffix + "/anim/" + core.animImages.get(i).atlasName, TextureAtlas.class));
                }
            }
        }
    }

    /**
     * Adds only item atlases missing from animAtlases, keeping those already bound; their loads
     * must have finished.
     */
    public final void bindAnimAtlases(EpisodeData episode)
    {
        String folder = episode.episodeScene.atlasPath;
        for (ItemCoreVO core : episode.itemCores.values()) {
            if (core.animImages.size() > 0) {
                for (int i = 0; i < core.animImages.size(); i++) {
                    if (!animAtlases.containsKey(core.animImages.get(i).atlasName))
                        animAtlases.put(core.animImages.get(i).atlasName, assetManager.get(folder + resolutionSuffix + "/anim/" + core.animImages.get(i).atlasName, TextureAtlas.class));
                }
            }
        }
    }

    /**
     * Needs mainAtlas bound; findRegion returns null for an unknown name.
     */
    public final AtlasRegion getRegion(String regionName)
    {
       AtlasRegion region = mainAtlas.findRegion(regionName);     
       return region;
    }
    
    /**
     * Queues what the episode needs: its packs, the particle atlas, the sounds and the music.
     * finishLoading binds them once they are loaded.
     */
    public final void load(EpisodeData episode)
    {
        // Kept so finishLoading knows which episode to bind.
        episodeData = episode;
        loadEpisodeAtlases(episode);
        loadParticleAtlas();
        episode.sounds.loadAll(assetManager);
        episode.music.load(assetManager);
    }

    /**
     * Blocks until every queued asset is loaded, then binds the atlases, particle pools, sounds
     * and music of the episode last given to load.
     */
    public final void finishLoading()
    {
        assetManager.finishLoading();
        bindEpisodeAtlases(episodeData);
        // The pools get a new particle atlas read from file, not the instance the manager just
        // loaded.
        reloadParticles();
        episodeData.sounds.finishLoading();
        episodeData.music.init();
    }

    /**
     * Takes the episode's packs and the particle atlas out of the asset manager. load queues them
     * again.
     */
    public final void unload(EpisodeData episode)
    {
        String folder = episode.episodeScene.atlasPath;
        try
        {
            // Exceptions are swallowed, so unloading an episode that was never loaded carries on.
            assetManager.unload(folder + resolutionSuffix + "/pack");
        }
        catch (Exception e) {}
        // Unloads every name in animAtlases under the episode folder, the two postman atlases
        // included.
        for (String name : animAtlases.keySet()) {
            try
            {
                assetManager.unload(folder + resolutionSuffix + "/anim/" + name);
            }
            catch (Exception e) {}
        }
        // Cleared so the next loadEpisodeAtlases queues every item atlas again.
        animAtlases.clear();
        unloadParticleAtlas();
    }

    public final void loadLevelAssets(EpisodeData episode)
    {
        loadEpisodeAtlases(episode);
    }

    /**
     * Returns the level's live effects to their pools and drops the textures loaded by file name.
     */
    public final void unloadLevelAssets()
    {
        // Effects go back to their pools first; the pools themselves stay.
        freeParticles();
        for (Texture t : backgrounds.values()) {
            // Disposed textures are made anew from file by the next background call for their
            // name.
            t.dispose();
        }
        backgrounds.clear();
    }

    /**
     * Same cache and settings as getBackgroundRegion, but name is the full file name and the
     * texture itself is returned.
     */
    public final Texture getBackgroundTexture(String name) 
    {
        if (backgrounds.containsKey(name)) 
           return backgrounds.get(name);
        else 
        {
        	Texture t = new Texture(packsFolder + resolutionSuffix + "/backgrounds/" + name);
        	t.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
        	t.setFilter(TextureFilter.Linear,TextureFilter.Linear);
        	backgrounds.put(name, t);
            return backgrounds.get(name);
        }
    }
    
    /**
     * Returns every tracked effect to its pool and empties the list.
     */
    public final void freeParticles(){
    	for(int i = 0; i < pooledEffects.size(); i++){
    		pooledEffects.get(i).free();
    	}
    	pooledEffects.clear();
    }
    
    public final void reloadParticles(){
    	for(String key : particlePools.keySet()){
        	try{
        		// A failure while clearing one pool is ignored so the others still get cleared.
        		particlePools.get(key).clear();
        	}catch(Exception e){
        		
        	}
        }
        particlePools.clear();
        // The old atlas's textures are released before loadParticleEffects replaces it.
        if (particleAtlas != null) particleAtlas.dispose();
    	loadParticleEffects();
    }
    
    /**
     * Returns true while loading is still going on. E.g. packsFolder "main_packs/" and level
     * atlasPath "winter/" queue the episode atlases, set packsFolder to "winter/" and return true;
     * later calls return false once update reports the queue empty.
     */
    public final boolean updateLevelAssets(LevelVO levelVO, EpisodeData episodeData){
    	
        String folder = episodeData.episodeScene.atlasPath;
        for (ItemCoreVO core : episodeData.itemCores.values()) {
            if (core.animImages.size() > 0) {
                for (int i = 0; i < core.animImages.size(); i++) {
                    if (!animAtlases.containsKey(core.animImages.get(i).atlasName))
                        assetManager.load((folder + resolutionSuffix + "/anim/" + core.animImages.get(i).atlasName), TextureAtlas.class);
                }
            }
        }
    	
    	boolean loading = true;
        // An empty atlasPath, or one equal to packsFolder ignoring case, keeps the current folder.
        if(!packsFolder.equalsIgnoreCase(levelVO.atlasPath) && !levelVO.atlasPath.equalsIgnoreCase("")){
        	loadEpisodeAtlases(episodeData);
        	packsFolder = levelVO.atlasPath;
        }
        else{
        	// AssetManager.update loads a step and returns true once nothing is left queued.
        	if(assetManager.update()){
        		loading = false;
        	}
        }
    	return loading;
	}
    
}
