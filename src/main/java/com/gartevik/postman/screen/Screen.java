/*
 * The methods every screen provides: show, render with the frame's elapsed time, pause and
 * dispose.
 */
package com.gartevik.postman.screen;

/**
 * One screen of the game; PostmanGame renders the current one each frame.
 */
public interface Screen {
    /**
     * resumed is true when the app comes back (PostmanGame.resume) and false when setScreen puts
     * the screen up.
     */
    void show(boolean resumed);

    void render(float delta);

    void pause();

    void dispose();
}
