/*
 * A group that keeps a copy of its children, in order, in the nodes list and rebuilds it whenever
 * the children change.
 */
package com.gartevik.postman.level;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.gartevik.postman.actor.elements.BaseElement;

import java.util.ArrayList;
import java.util.List;

public final class NodeGroup extends Group {
    public List<BaseElement> nodes;

    public NodeGroup() {
        this.nodes = new ArrayList<>(1);
    }

    @Override
    protected final void childrenChanged() {
        this.nodes.clear();
        List actors = this.getActors();
        int index = 0;
        while (index < actors.size()) {
            // Every child must be a BaseElement, because this cast has no catch around it.
            this.nodes.add((BaseElement) actors.get(index));
            ++index;
        }
    }
}
