// Stands in for the base light of the box2dlights-style light library: keeps the values set on it, draws nothing.
package lighting;

import com.badlogic.gdx.graphics.Color;

import debug.PhysicsDebugRenderer;

public abstract class LightSource {
    public final PhysicsDebugRenderer handler;
    public final int rays;
    public final Color color;
    public final float distance;
    public float x;
    public float y;
    public boolean isStatic;
    public boolean active = true;

    protected LightSource(PhysicsDebugRenderer handler, int rays, Color color, float distance, float x, float y) {
        this.handler = handler;
        this.rays = rays;
        this.color = color;
        this.distance = distance;
        this.x = x;
        this.y = y;
        handler.lights.add(this);
    }

    public void setStatic(boolean isStatic) {
        this.isStatic = isStatic;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Takes the light off its handler. */
    public void remove() {
        handler.lights.remove(this);
    }
}
