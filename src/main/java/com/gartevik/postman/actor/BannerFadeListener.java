/*
 * Completion callback for the banner's hold timer: when the awaited action finishes, it starts a
 * 0.7-second fade-out on the banner it was built with.
 */
package com.gartevik.postman.actor;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;

final class BannerFadeListener implements OnActionCompleted {
    final MessageBanner banner;

    BannerFadeListener(MessageBanner messageBanner) {
        this.banner = messageBanner;
    }

    public final void completed(Action action) {
        this.banner.action(FadeOut.$(0.7f));
    }
}
