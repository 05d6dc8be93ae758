/*
 * Looks a key up in an item's configuration map; a null map throws NullPointerException.
 */
package com.gartevik.postman.util;

import java.util.Map;

/**
 * Reads an item's configuration variables.
 */
public final class ConfigUtils {

    /**
     * Returns null when the key is missing.
     */
    public static String getValue(Map<String, String> config, String key) {
        return config.get(key);
    }
}
