// Stands in for old libGDX's com.badlogic.gdx.utils.Pool: keeps up to max freed objects for reuse.
package com.badlogic.gdx.utils;

import java.util.ArrayList;

/**
 * Reuses the most recently freed object, creating one when none are kept.
 */
public abstract class Pool<T> {
    public final int max;
    private final ArrayList<T> freeObjects;

    public Pool(int initialCapacity, int max) {
        freeObjects = new ArrayList<T>(initialCapacity);
        this.max = max;
    }

    protected abstract T newObject();

    public T obtain() {
        return freeObjects.isEmpty() ? newObject() : freeObjects.remove(freeObjects.size() - 1);
    }

    public void free(T object) {
        if (object == null) throw new IllegalArgumentException("object cannot be null.");
        if (freeObjects.size() < max) freeObjects.add(object);
    }

    public void clear() {
        freeObjects.clear();
    }
}
