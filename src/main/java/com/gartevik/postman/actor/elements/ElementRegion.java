/*
 * Polygon region whose vertex and texture-coordinate arrays can be replaced after construction.
 * texCoords starts as the single pair (0, 1), and each setter assigns the given array itself.
 */
package com.gartevik.postman.actor.elements;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class ElementRegion extends PolygonRegion {

    public ElementRegion(TextureRegion region, float[] localVertices) {
        super(region, localVertices);
        this.region=region;
        this.localVertices=localVertices;
        this.texCoords = new float[2];
        this.texCoords[0]=0;
        this.texCoords[1]=1;
    }

    public void setLocalVertices(float[] localVertices){
        this.localVertices=localVertices;
    }

    public void setTexCoords(float[] texCoords){
       this.texCoords=texCoords;
    }

}
