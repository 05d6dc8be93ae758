// Stands in for old libGDX's com.badlogic.gdx.scenes.scene2d.Group (scene2d before 0.9.6).
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class Group extends Actor {
    private final ArrayList<Actor> children = new ArrayList<Actor>();
    private final Vector2 point = new Vector2();

    public Group() {
    }

    public Group(String name) {
        super(name);
    }

    /** Children act in order after the group's own actions; a child marked to remove is taken out after it acts. */
    @Override
    public void act(float delta) {
        super.act(delta);
        for (Actor child : children.toArray(new Actor[0])) {
            if (child.parent != this) continue;
            child.act(delta);
            if (child.isMarkedToRemove()) {
                child.markToRemove(false);
                removeActor(child);
            }
        }
    }

    /**
     * Unlike libGDX, which moves children by the group's position or applies its transform, this
     * passes the children their own coordinates with no change from the group's position, rotation
     * or scale.
     */
    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        for (int i = 0; i < children.size(); i++) {
            Actor child = children.get(i);
            if (child.visible) child.draw(batch, parentAlpha * color.a);
        }
    }

    /**
     * Offers the touch to the children from the top down: a group child gets it to pass on, another child only where
     * it is hit. A child that is not a group and takes the touch gets the pointer's focus.
     */
    @Override
    public boolean touchDown(float x, float y, int pointer) {
        if (!touchable) return false;
        for (int i = children.size() - 1; i >= 0; i--) {
            if (i >= children.size()) continue;
            Actor child = children.get(i);
            if (!child.touchable) continue;
            toChildCoordinates(child, x, y, point);
            if (!(child instanceof Group) && child.hit(point.x, point.y) == null) continue;
            if (child.touchDown(point.x, point.y, pointer)) {
                if (!(child instanceof Group) && stage != null) stage.setTouchFocus(child, pointer);
                return true;
            }
        }
        return false;
    }

    /** The topmost touchable actor at the point, or null. */
    @Override
    public Actor hit(float x, float y) {
        for (int i = children.size() - 1; i >= 0; i--) {
            Actor child = children.get(i);
            if (!child.touchable) continue;
            toChildCoordinates(child, x, y, point);
            Actor hit = child.hit(point.x, point.y);
            if (hit != null) return hit;
        }
        return null;
    }

    /** Takes the actor out of its former group first, so it ends on top here. */
    public void addActor(Actor actor) {
        actor.remove();
        children.add(actor);
        attach(actor);
    }

    public void addActorAt(int index, Actor actor) {
        actor.remove();
        children.add(index, actor);
        attach(actor);
    }

    private void attach(Actor actor) {
        actor.parent = this;
        actor.setStage(stage);
        childrenChanged();
    }

    public void removeActor(Actor actor) {
        if (!children.remove(actor)) return;
        if (stage != null) stage.unfocus(actor);
        actor.parent = null;
        actor.setStage(null);
        childrenChanged();
    }

    /** The live list of children, bottom first. */
    public List<Actor> getActors() {
        return children;
    }

    /** The first actor with that name, searching the children, then their groups. */
    public Actor findActor(String name) {
        for (int i = 0; i < children.size(); i++)
            if (name.equals(children.get(i).name)) return children.get(i);
        for (int i = 0; i < children.size(); i++) {
            if (!(children.get(i) instanceof Group)) continue;
            Actor actor = ((Group) children.get(i)).findActor(name);
            if (actor != null) return actor;
        }
        return null;
    }

    public void clear() {
        for (Actor child : children) {
            if (stage != null) stage.unfocus(child);
            child.parent = null;
            child.setStage(null);
        }
        children.clear();
        childrenChanged();
    }

    /** Called after every change to the children. */
    protected void childrenChanged() {
    }

    @Override
    void setStage(Stage stage) {
        super.setStage(stage);
        for (int i = 0; i < children.size(); i++) children.get(i).setStage(stage);
    }

    /** Turns a point in the parent's coordinates into the child's own, undoing its position, rotation and scale about its origin. */
    public static void toChildCoordinates(Actor child, float x, float y, Vector2 out) {
        float dx = x - child.x - child.originX, dy = y - child.y - child.originY;
        if (child.rotation != 0) {
            float cos = MathUtils.cosDeg(child.rotation), sin = MathUtils.sinDeg(child.rotation);
            float rx = dx * cos + dy * sin;
            dy = -dx * sin + dy * cos;
            dx = rx;
        }
        out.x = dx / child.scaleX + child.originX;
        out.y = dy / child.scaleY + child.originY;
    }
}
