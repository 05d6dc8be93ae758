// Stands in for old libGDX's com.badlogic.gdx.scenes.scene2d.Stage (scene2d before 0.9.6, with per-pointer touch focus).
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Disposable;

import java.util.Arrays;

public class Stage extends InputAdapter implements Disposable {
    protected float width, height;
    protected final Group root;
    protected final SpriteBatch batch = new SpriteBatch();
    protected Camera camera;
    private final Actor[] touchFocus = new Actor[20];
    private final Vector2 coords = new Vector2();

    /** The stage is width x height units, shown stretched over the whole screen. */
    public Stage(float width, float height, boolean stretch) {
        // The stretch argument is ignored and the stage always fills the screen; libGDX with false
        // widens the width or height to keep the screen's aspect ratio.
        this.width = width;
        this.height = height;
        camera = new OrthographicCamera(width, height);
        camera.position.set(width / 2, height / 2, 0);
        root = new Group("root");
        root.setStage(this);
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    public Camera getCamera() {
        return camera;
    }

    public SpriteBatch getSpriteBatch() {
        return batch;
    }

    public void addActor(Actor actor) {
        root.addActor(actor);
    }

    public void removeActor(Actor actor) {
        root.removeActor(actor);
    }

    public Actor findActor(String name) {
        return root.findActor(name);
    }

    public void clear() {
        unfocusAll();
        root.clear();
    }

    public void act(float delta) {
        root.act(delta);
    }

    public void draw() {
        camera.update();
        batch.begin();
        root.draw(batch, 1);
        batch.end();
    }

    /**
     * Empty here; libGDX's Stage disposes its SpriteBatch.
     */
    public void dispose() {
    }

    /**
     * Turns screen pixels (y down) into stage units: the screen shows the camera's view, width x height units times
     * zoom, centred on the camera's position.
     */
    public void toStageCoordinates(int x, int y, Vector2 out) {
        // Uses only the camera's position and zoom; libGDX unprojects through the camera, so its
        // rotation and projection count there.
        float screenWidth = Gdx.graphics != null ? Gdx.graphics.getWidth() : width;
        float screenHeight = Gdx.graphics != null ? Gdx.graphics.getHeight() : height;
        float zoom = camera instanceof OrthographicCamera ? ((OrthographicCamera) camera).zoom : 1;
        out.x = camera.position.x + (x / screenWidth - 0.5f) * width * zoom;
        out.y = camera.position.y + ((screenHeight - y) / screenHeight - 0.5f) * height * zoom;
    }

    /** Hit-tests down the tree; the actor that takes the touch gets the pointer's focus. */
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        toStageCoordinates(x, y, coords);
        root.toLocalCoordinates(coords);
        return root.touchDown(coords.x, coords.y, pointer);
    }

    /** Goes to the actor that has the pointer's focus. */
    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        Actor focus = getTouchFocus(pointer);
        if (focus == null) return false;
        toStageCoordinates(x, y, coords);
        focus.toLocalCoordinates(coords);
        focus.touchDragged(coords.x, coords.y, pointer);
        return true;
    }

    /** Goes to the actor that has the pointer's focus, which then loses it. */
    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        Actor focus = getTouchFocus(pointer);
        if (focus == null) return false;
        toStageCoordinates(x, y, coords);
        focus.toLocalCoordinates(coords);
        focus.touchUp(coords.x, coords.y, pointer);
        if (touchFocus[pointer] == focus) touchFocus[pointer] = null;
        return true;
    }

    public Actor getTouchFocus(int pointer) {
        return pointer < touchFocus.length ? touchFocus[pointer] : null;
    }

    public void setTouchFocus(Actor actor, int pointer) {
        if (pointer < touchFocus.length) touchFocus[pointer] = actor;
    }

    public void unfocus(Actor actor) {
        for (int i = 0; i < touchFocus.length; i++)
            if (touchFocus[i] == actor) touchFocus[i] = null;
    }

    public void unfocusAll() {
        Arrays.fill(touchFocus, null);
    }
}
