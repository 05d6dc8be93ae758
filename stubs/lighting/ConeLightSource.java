// Stands in for the cone light of the box2dlights-style light library: keeps the values set on it, draws nothing.
package lighting;

import com.badlogic.gdx.graphics.Color;

import debug.PhysicsDebugRenderer;

public class ConeLightSource extends LightSource {
    public final float directionDegree;
    public float coneDegree;

    public ConeLightSource(PhysicsDebugRenderer handler, int rays, Color color, float distance, float x, float y,
            float directionDegree, float coneDegree) {
        super(handler, rays, color, distance, x, y);
        this.directionDegree = directionDegree;
        this.coneDegree = coneDegree;
    }

    /** Sets the cone's degree. */
    public void applyRotation(float coneDegree) {
        this.coneDegree = coneDegree;
    }
}
