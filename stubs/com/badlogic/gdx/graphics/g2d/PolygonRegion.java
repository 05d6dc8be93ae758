// Stands in for old libGDX's com.badlogic.gdx.graphics.g2d.PolygonRegion: a region with polygon vertices and their texture coordinates.
package com.badlogic.gdx.graphics.g2d;

public class PolygonRegion {
    protected TextureRegion region;
    protected float[] localVertices;
    protected float[] texCoords;

    public PolygonRegion(TextureRegion region, float[] localVertices) {
        this.region = region;
        this.localVertices = localVertices;
        texCoords = new float[localVertices.length];
        float uScale = (region.getU2() - region.getU()) / region.getRegionWidth();
        float vScale = (region.getV2() - region.getV()) / region.getRegionHeight();
        for (int i = 0; i < localVertices.length; i += 2) {
            texCoords[i] = region.getU() + localVertices[i] * uScale;
            texCoords[i + 1] = region.getV2() - localVertices[i + 1] * vScale;
        }
    }

    public float[] getLocalVertices() {
        return localVertices;
    }

    public TextureRegion getRegion() {
        return region;
    }
}
