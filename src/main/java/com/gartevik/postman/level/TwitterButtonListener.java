/*
 * Click handler for the main menu's Twitter button. MainMenuStage creates it with the stage, so
 * the Android activity is looked up at click time, and a click starts an ACTION_VIEW intent for a
 * share URL.
 */
package com.gartevik.postman.level;

import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.scenes.scene2d.actors.Button;

/**
 * The menu's Twitter button: opens Twitter's share page for the game's market listing.
 */
final class TwitterButtonListener implements Button.ClickListener {
    /**
     * Only its game.activity is used, and only when a click arrives.
     */
    private final MainMenuStage screen;

    TwitterButtonListener(MainMenuStage screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(final Button button) {
        // As in PostmanGame.openMarket, a failure to start the page (or no activity) is swallowed.
        try {
            screen.game.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?url=https://play.google.com/store/apps/details?id=com.gartevik.postman")));
        } catch (Exception e) {
        }
    }
}
