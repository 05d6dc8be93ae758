/*
 * Lists particle effect names alongside one shared path string.
 */
package com.gartevik.postman.data.vo;

import java.util.ArrayList;

public class ParticleListVO {
    public String mainPath = "";
    public ArrayList<String> particlesEffects = new ArrayList<String>();
}
