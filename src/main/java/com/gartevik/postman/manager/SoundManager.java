/*
 * Loads a fixed set of short sounds through a libGDX AssetManager, plays them by name and manages
 * two looping sounds. loadAll must run first to queue the files; finishLoading, once the
 * AssetManager has finished, copies each sound into the map and enables playback. Before that,
 * playSound and loopBirds do nothing, and the names in both lists must match or the lookup fails.
 */
package com.gartevik.postman.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class SoundManager {
    public HashMap<String, Sound> sounds = new HashMap<String, Sound>();
    private boolean enabled  = false;
    /**
     * Loop ids of 0 mean that no loop instance is tracked.
     */
    private long boxtrailLoopId;
    private long birdsLoopId;
    private float volume =.3f;

    private AssetManager assetManager = null;

    /**
     * The name must be one of the stored keys, or the null lookup throws once sounds are enabled;
     * every sound plays at volume 0.3.
     */
    public final void playSound(final String name) {
        if (enabled) {
            sounds.get(name).play(volume);
        }
    }

    /**
     * Stops any boxtrail and birds playback, then replaces both sounds with new instances read
     * straight from their files and disposes the old ones. The new instances are not held by the
     * AssetManager.
     */
    public final void reloadSounds() {

        stopBoxtrail();
        Sound sound =   sounds.get("birds");
        if(birdsLoopId>0) sound.stop(birdsLoopId);
        try{
            sound.stop();
        }catch (Exception e){

        }
        birdsLoopId = 0;
        sounds.remove("boxtrail").dispose();
        sound = Gdx.audio.newSound(Gdx.files.internal( "sounds/boxtrail.ogg"));
        sounds.put("boxtrail",sound);

        sounds.remove("birds").dispose();
        sound = Gdx.audio.newSound(Gdx.files.internal( "sounds/birds.ogg"));
        sounds.put("birds",sound);

    }

    public final void loadAll(final AssetManager manager) {
        this.assetManager = manager;
        this.loadSound("aplus");
        this.loadSound("boostap");
        this.loadSound("boxbreak");
        this.loadSound("boxtrail");
        this.loadSound("chimneyaccept");
        this.loadSound("click");
        this.loadSound("eatcandy");
        this.loadSound("hitatree");
        this.loadSound("menuslide");
        this.loadSound("rainloop");
        this.loadSound("sanatrelease");
        this.loadSound("santapull");
        this.loadSound("slingshotstretch");
        this.loadSound("throwbox");
        this.loadSound("windialog");
        this.loadSound("birds");
        this.loadSound("menuout");
        this.loadSound("boxhit");
        this.loadSound("boing");
    }

    public final void finishLoading() {
        this.storeSound("aplus");
        this.storeSound("boostap");
        this.storeSound("boxbreak");
        this.storeSound("boxtrail");
        this.storeSound("chimneyaccept");
        this.storeSound("click");
        this.storeSound("eatcandy");
        this.storeSound("hitatree");
        this.storeSound("menuslide");
        this.storeSound("rainloop");
        this.storeSound("sanatrelease");
        this.storeSound("santapull");
        this.storeSound("slingshotstretch");
        this.storeSound("throwbox");
        this.storeSound("windialog");
        this.storeSound("birds");
        this.storeSound("menuout");
        this.storeSound("boxhit");
        this.storeSound("boing");


        this.enabled = true;


    }
    private void loadSound(final String name) {
        assetManager.load("sounds/" + name + ".ogg", Sound.class);
    }

    /**
     * AssetManager.get throws if the file has not finished loading.
     */
    private void storeSound(final String name) {
        sounds.put(name, assetManager.get("sounds/" +name + ".ogg", Sound.class));
    }
    /**
     * Each sound is disposed and unloaded separately, so one failure does not stop the rest;
     * afterwards the map is null and this manager must not be used again.
     */
    public final void dispose() {
        Set<String> keySet = this.sounds.keySet();
        Iterator<String> iterator = keySet.iterator();

        while (true) {
            if (!iterator.hasNext()) {
                this.assetManager = null;
                this.sounds.clear();
                this.sounds = null;
                return;
            }
            String s = iterator.next();


            try {
                Sound sound = sounds.get(s);
                sound.dispose();
            } catch (final Exception e) {

            }

            try {
                assetManager.unload("sounds/" + s + ".ogg");
            } catch (final Exception e) {

            }
        }

    }
    /**
     * Stops the tracked loop instance if there is one, then every boxtrail instance.
     */
    public final void stopBoxtrail() {
        Sound trailSound = sounds.get("boxtrail");
        if(boxtrailLoopId>0) trailSound.stop(boxtrailLoopId);
        try{
            trailSound.stop();
        }catch (Exception e){

        }
        boxtrailLoopId = 0;
    }

    /**
     * Stopping every birds instance first keeps at most one loop playing; the new loop runs at
     * 0.35 and its id is kept for the next stop.
     */
    public final void loopBirds() {
        if (enabled) {
            Sound sound =   sounds.get("birds");
            if(birdsLoopId>0) sound.stop(birdsLoopId);
            try{
                sound.stop();
            }catch (Exception e){

            }
            birdsLoopId  = sound.loop(.35f);
        }
    }
}
