/*
 * Holds one polygon's geometry as flat coordinate arrays, plus its texture, ordering and collision
 * flag, and scales all of those arrays in place.
 */
package com.gartevik.postman.data.vo;

public class PolygonVO {
    public float[] vertices;
    public float[] textureCoordinates;
    public float[] outLineVertices;
    public float[][] minimalConvexData;
    public String textureDir = "moon.png";
    public int zIndex = -1;
    public float x = 0f;
    public float y = 0f;
    public boolean collidable    = true;

    /**
     * Each array interleaves x,y pairs: even indices are scaled by multiplyX and odd ones by
     * multiplyY. vertices and textureCoordinates must be non-null with even length, or this
     * throws; the outline and convex arrays may be null.
     */
    public void mulXY(float multiplyX, float multiplyY) {

        for (int i = 0; i < vertices.length; i+=2) {
            vertices[i]    *= multiplyX;
            vertices[i+1]  *= multiplyY;
        }

        for (int i = 0; i < textureCoordinates.length; i+=2) {
            textureCoordinates[i]    *= multiplyX;
            textureCoordinates[i+1]  *= multiplyY;
        }

        if (outLineVertices != null) {
            for (int i = 0; i < outLineVertices.length; i+=2) {
                outLineVertices[i]    *= multiplyX;
                outLineVertices[i+1]  *= multiplyY;
            }
        }

        if (minimalConvexData == null || minimalConvexData.length <= 0) return ;

        for (int j = 0; j < minimalConvexData.length; j++) {
            for (int i = 0; i < minimalConvexData[j].length; i+=2) {
                minimalConvexData[j][i]     *= multiplyX;
                minimalConvexData[j][i+1]   *= multiplyY;
            }
        }

    }


}
