/*
 * Keeps a list of the group's polygon-element children and hands each incoming polygon element the
 * renderer stored in context. Both add methods set that renderer before passing the actor on to
 * Group. childrenChanged then rebuilds the elements list from the current children. An element
 * added while context is still null receives null as its renderer.
 */
package com.gartevik.postman.level;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.gartevik.postman.actor.elements.PolygonElement;

import java.util.ArrayList;
import java.util.List;

public final class ElementGroup extends Group {
    public List<PolygonElement> elements;
    public ElementRenderer context;

    public ElementGroup() {
        context = null;
        this.elements = new ArrayList<>(1);
    }

    @Override
    public final void addActor(Actor actor) {
        if (actor instanceof PolygonElement) {
            ((PolygonElement) actor).renderer = this.context;
        }
        super.addActor(actor);
    }

    @Override
    public final void addActorAt(int index, Actor actor) {
        if (actor instanceof PolygonElement) {
            ((PolygonElement) actor).renderer = this.context;
        }
        super.addActorAt(index, actor);
    }

    public final List<PolygonElement> getElements() {
        return this.elements;
    }

    @Override
    protected final void childrenChanged() {
        // The list is rebuilt from scratch on every change, so it follows the children's order. A
        // failed cast is swallowed by the empty catch.
        this.elements.clear();
        List actors = this.getActors();
        int index = 0;
        while (index < actors.size()) {
            // Children that are not polygon elements are skipped.
            try {
                this.elements.add((PolygonElement) actors.get(index));
            } catch (Exception e) {
            }

            ++index;
        }
    }
}
