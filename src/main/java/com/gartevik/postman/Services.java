/*
 * Lets game code toggle the host's ads through an interface free of Android types.
 */
package com.gartevik.postman;

/**
 * What the game asks of its Android host; PostmanAvtivity implements it.
 */
public interface Services {
    void setAdsVisible(boolean visible);
}
