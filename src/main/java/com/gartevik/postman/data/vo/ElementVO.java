/*
 * Decor plus a name and string customVars, which RocketCandyElement reads for its size.
 */
package com.gartevik.postman.data.vo;

import java.util.HashMap;

public class ElementVO extends DecorVO {
    public String name = "";
    public HashMap<String, String> customVars = new HashMap<String, String>(1);
}
