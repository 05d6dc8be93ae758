/*
 * Click handler for the rate popup's positive button. MainMenuStage.tryShowRatePopup attaches a
 * fresh one on each show.
 */
package com.gartevik.postman.level;

import com.badlogic.gdx.scenes.scene2d.actors.Button;

final class RateButtonListener implements Button.ClickListener {
    final MainMenuStage owner;

    RateButtonListener(MainMenuStage stage) {
        this.owner = stage;
    }

    @Override
    public final void clicked(Button button) {
        // The game is refreshed, the review count is set to 6 (past the offer's limit of 5) and saved,
        // and only then is the rate popup closed.
        this.owner.game.refresh();
        // A count of 6 also meets the first clause of the constructor's interstitial check, so
        // later menus may show interstitials again.
        this.owner.game.gameData.progress.reviewCount = 6;
        this.owner.game.gameData.progress.savePreferences();
        this.owner.ratePopup.hide();
        this.owner.data.events.post("windialog");
    }
}
