// Stands in for the point light of the box2dlights-style light library: keeps the values set on it, draws nothing.
package lighting;

import com.badlogic.gdx.graphics.Color;

import debug.PhysicsDebugRenderer;

public class PointLightSource extends LightSource {
    public PointLightSource(PhysicsDebugRenderer handler, int rays, Color color, float distance, float x, float y) {
        super(handler, rays, color, distance, x, y);
    }
}
