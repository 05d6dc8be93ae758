/*
 * A stage that draws level elements through one shared ElementRenderer and runs a Box2D world with
 * zero gravity beside it. addActor gives that renderer to polygon elements and element groups. On
 * each frame, act copies the stage camera's position, divided by 10, and its zoom to the world
 * camera, then refreshes the debug projection. draw then draws the actors, advances physics by one
 * fixed step and draws the debug shapes. dispose releases the renderer, the debug renderer and the
 * world before the stage itself.
 */
package com.gartevik.postman.level;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.gartevik.postman.actor.elements.PolygonElement;
import com.gartevik.postman.data.episode.EpisodeData;
import com.gartevik.postman.manager.GameAssets;
import debug.PhysicsDebugRenderer;

public class GameStage extends Stage {
    public GameAssets manager;
    public EpisodeData data;
    public ElementRenderer renderer;
    public float zoomScale;
    protected OrthographicCamera worldCamera;
    protected World physicsWorld;
    public PhysicsDebugRenderer debugRenderer;

    public GameStage(float width, float height) {
        super(width, height, true);
        this.renderer = null;
        this.zoomScale = 1.0f;
        this.worldCamera = null;
        this.renderer = new ElementRenderer();
        // The physics world uses units ten times smaller than the stage.
        this.worldCamera = new OrthographicCamera(width/10, height/10);
        this.worldCamera.update();
        // The gravity vector is zero, and the second argument lets idle bodies sleep.
        this.physicsWorld = new World(new Vector2(0,0), true);
        this.debugRenderer = new PhysicsDebugRenderer(this.physicsWorld);
        this.debugRenderer.init();
        this.debugRenderer.setup();
        PhysicsDebugRenderer.configure();
        this.debugRenderer.setProjection(this.worldCamera.combined);
    }

    @Override
    public void addActor(Actor actor) {
        if (actor instanceof PolygonElement) {
            ((PolygonElement) actor).renderer = this.renderer;
        }
        // A group gets the renderer here so the polygon elements it takes in later receive the same
        // renderer.
        if (actor instanceof ElementGroup){
            ((ElementGroup) actor).context = this.renderer;
        }

        super.addActor(actor);
    }

    @Override
    public void draw() {
        this.camera.update();
        this.worldCamera.update();
        // Element drawing uses the stage camera's combined matrix, while debug shapes use the
        // world camera's.
        this.renderer.setProjectionMatrix(this.getCamera().combined);
        super.draw();
        // A fixed 1/60 s step with one velocity and one position iteration, whatever time the
        // frame actually took.
        this.physicsWorld.step(0.016666668f, 1, 1);
        this.debugRenderer.render();
    }

    @Override
    public void dispose() {
        this.worldCamera = null;
        this.renderer.dispose();
        this.debugRenderer.dispose();
        this.physicsWorld.dispose();
        super.dispose();
    }

    @Override
    public void act(float delta) {
        // cpy leaves the stage camera untouched while dividing. For example, a stage camera at
        // (400, 240) puts the world camera at (40, 24).
        this.worldCamera.position.set((this.getCamera().position.cpy().div(10.0f)));
        this.worldCamera.zoom = ((OrthographicCamera)this.getCamera()).zoom;
        this.debugRenderer.setProjection(this.worldCamera.combined);
        super.act(delta);
    }

    public final EpisodeData getData() {
        return this.data;
    }
}
