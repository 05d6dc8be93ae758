// Stands in for the box2dlights-style light handler (ray handler) on a Box2D World, which the code also knew as
// game.lightHandler: keeps the lights, ambient colour and projection set on it; draws nothing.
package debug;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.List;

import lighting.LightSource;

public class PhysicsDebugRenderer {
    public final World world;
    public final List<LightSource> lights = new ArrayList<LightSource>();
    public Matrix4 projection;
    public Color ambientColor;

    public PhysicsDebugRenderer(World world) {
        this.world = world;
    }

    /** Nothing to prepare: no renderer. */
    public void init() {
    }

    /** Nothing to prepare: no renderer. */
    public void setup() {
    }

    /** Nothing to prepare: no renderer. */
    public static void configure() {
    }

    public void setProjection(Matrix4 projection) {
        this.projection = projection;
    }

    /** Draws nothing. */
    public void render() {
    }

    public void dispose() {
        lights.clear();
    }

    /** Sets the ambient colour. */
    public void a(Color ambientColor) {
        this.ambientColor = ambientColor;
    }

    /** Removes all lights. */
    public void b() {
        lights.clear();
    }
}
