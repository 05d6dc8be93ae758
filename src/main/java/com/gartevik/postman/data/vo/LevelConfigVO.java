/*
 * Borders, ship start, camera position and ambient colour of a level.
 */
package com.gartevik.postman.data.vo;

import com.badlogic.gdx.math.Vector2;

public class LevelConfigVO {
    public float      leftBorderPos   = 0;
    public float      rightBorderPos  = 0;
    public float      bottomBorderPos = 0;
    public float      topBorderPos    = 0;
    public float      shipStartX      = 0;
    public float      shipStartY      = 0;
    public Vector2    cameraData      = new Vector2();
    public AmbienceVO globalAmbience  = new AmbienceVO();

    public LevelConfigVO() {
    }

    /**
     * Scales x values by multiplyX and y values by multiplyY in place, so calling it twice scales
     * twice: shipStartX 100 at 1.6 becomes 160. globalAmbience is left alone.
     */
    public void mulXY(float multiplyX, float multiplyY) {
        leftBorderPos   *= multiplyX;
        rightBorderPos  *= multiplyX;
        bottomBorderPos *= multiplyY;
        topBorderPos    *= multiplyY;
        shipStartX      *= multiplyX;
        shipStartY      *= multiplyY;
        cameraData.x    *= multiplyX;
        cameraData.y    *= multiplyY;
    }
}
