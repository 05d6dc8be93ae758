/*
 * Lazily creates one shared instance holding version numbers, a force-update flag and the
 * activity; getInstance is synchronized so concurrent first calls create just one.
 */
package com.gartevik.postman.manager;

import com.gartevik.postman.PostmanAvtivity;

public final class GameContext {

	public int installedVersion, remoteVersion;
	public Boolean forceUpdate  = false;
	public PostmanAvtivity activity; // the android activity handler
    private static GameContext instance=null;

    private GameContext() {

    }
	public static synchronized GameContext getInstance()
    {
        if (instance == null)
        {
            instance = new GameContext();
        }
        return instance;
    }

	
}
