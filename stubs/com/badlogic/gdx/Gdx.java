// Stands in for old libGDX's com.badlogic.gdx.Gdx: the static handles the backend fills.
package com.badlogic.gdx;

public class Gdx {
    public static Application app;
    public static Graphics graphics;
    public static Input input;
    public static Files files;
    public static Audio audio;
}
