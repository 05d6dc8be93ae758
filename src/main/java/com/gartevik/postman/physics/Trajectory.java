/*
 * Public mutable fields only. The vectors start null and gravity starts at 0 until a caller sets
 * them.
 */
package com.gartevik.postman.physics;

import com.badlogic.gdx.math.Vector2;

/**
 * Parameters of a ballistic curve: start point, start velocity and downward gravity.
 */
public final class Trajectory {
    public float gravity;
    public Vector2 velocity;
    public Vector2 origin;
}
