// Stands in for old libGDX's com.badlogic.gdx.utils.Array: a growable array with a public size.
package com.badlogic.gdx.utils;

public class Array<T> {
    public Object[] items = new Object[16];
    public int size;

    public void add(T value) {
        if (size == items.length) items = java.util.Arrays.copyOf(items, size * 2);
        items[size++] = value;
    }

    @SuppressWarnings("unchecked")
    public T get(int index) {
        if (index >= size) throw new IndexOutOfBoundsException(String.valueOf(index));
        return (T) items[index];
    }
}
