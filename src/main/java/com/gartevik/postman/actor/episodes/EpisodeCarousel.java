/*
 * Shows the episodes as a horizontal swipe carousel at the top of a GameStage, plus a total-grade
 * counter with a star icon. buildEpisodes fills track with one box per episode and keeps each
 * house button in items. touchDown takes the stage's touch focus so every later drag and release
 * comes here. touchDragged moves all boxes directly. touchUp either forwards a tap to the touched
 * button or animates every box so that the chosen one ends up centered.
 */
package com.gartevik.postman.actor.episodes;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.MoveBy;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.actors.Label;
import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.actor.widget.PressButton;
import com.gartevik.postman.data.vo.EpisodeVO;
import com.gartevik.postman.level.GameStage;
import com.gartevik.postman.manager.FontManager;

import java.util.ArrayList;

public final class EpisodeCarousel extends Group {
    private boolean dragging;
    /**
     * The stage x of the previous drag event, so each drag moves the boxes only by the change
     * since then. pressX keeps the touch-down x for the total movement.
     */
    private float dragStartX;
    public boolean disabled;
    /**
     * The highest index a swipe can center. buildEpisodes sets it to the episode count minus one.
     */
    private int lastIndex;
    private float pressX;
    /**
     * The child that accepted the touch-down, kept so a tap can be forwarded to it on release.
     */
    private Actor touchedActor;
    private Vector2 touchPoint;
    /**
     * Holds the signed release distance while touchUp runs and is reset to 0 at its end.
     */
    public float swipeDistance;
    GameStage stage;
    public Group track;
    /**
     * The index of the box treated as centered. Swipes move it between 0 and lastIndex.
     */
    private int currentIndex;
    public ArrayList<PressButton> items;

    public EpisodeCarousel(GameStage stage) {
        lastIndex = 2;
        currentIndex = 0;
        dragging = false;
        dragStartX = 0.0F;
        pressX = 0.0F;
        swipeDistance = 0.0F;
        disabled = false;
        items = new ArrayList();
        touchPoint = new Vector2();
        this.stage = stage;
        width = DisplayConfig.resolution[1];
        height = DisplayConfig.resolution[0];
        track = new Group();
        addActor(track);
        buildEpisodes();
        Label epsLabel = new Label("allstr", FontManager.getInstance().getFont("showcardNumbers"), "");
        epsLabel.setFontSize(40F * DisplayConfig.scale);
        epsLabel.setText("" + stage.data.progress.getTotalGrade() + "");
        Image trophy_icon = new Image("", stage.data.assets.getRegion("collectableStar"));
        // The star icon sits 40·scale below the stage's top edge, and the total-grade label is
        // placed just to its right.
        trophy_icon.y = stage.height() - trophy_icon.height - 40F * DisplayConfig.scale;
        epsLabel.x = trophy_icon.width;
        epsLabel.y = trophy_icon.y + epsLabel.height / 1.1F;
        addActor(epsLabel);
        addActor(trophy_icon);
    }

    /**
     * Creates one box per episode: a house button, a title image and, for locked episodes, the
     * required star count with a lock icon. Only unlocked buttons get a click listener, so tapping
     * a locked one does nothing.
     */
    private void buildEpisodes() {
        int episodeCount = stage.data.episodes.size();
        lastIndex = episodeCount - 1;
        track.clear();
        for (int i = 0; i < episodeCount; i++) {
            EpisodeVO episodeData = stage.data.episodes.get(i);
            Group crlBox = new Group("ep" + i);
            Image episodeText;
            if (i == 2) {
                episodeText = new Image("", stage.data.assets.getRegion("ep" + 1 + "lbl"));
            } else {
                episodeText = new Image("", stage.data.assets.getRegion("ep" + (i + 1) + "lbl"));
            }
            PressButton bg = new PressButton("play", stage.data.assets.getRegion("house" + (i + 1)));
            items.add(bg);
            Group lockedGroup = new Group();
            // Locked episodes are dimmed and show the required amount next to a lock icon. Each
            // episode after the first needs levelTimes[i - 1] stars in the episode before it.
            if (i > 0 && stage.data.progress.getEpisodeGrade(i) < stage.data.progress.levelTimes[i - 1]) {
                bg.color.a = 0.5F;
                Label lockText = new Label("str", FontManager.getInstance().getFont("showcardNumbers"), "");
                lockText.setFontSize(30F * DisplayConfig.scale);
                lockText.setText(stage.data.progress.levelTimes[i - 1] + "");
                lockedGroup.addActor(lockText);
                Image lockImg = new Image("", stage.data.assets.getRegion("lock"));
                lockImg.x = lockText.width + (5F * DisplayConfig.scaleX);
                lockImg.y = (lockText.height - lockImg.height) / 2F;
                lockedGroup.addActor(lockImg);
                // The row's width is set so the centering below can use it.
                lockedGroup.width = (lockText.width + (5F * DisplayConfig.scaleX)) + (lockImg.scaleX * lockImg.width);
            } else {
                bg.clickListener = new EpisodeClickListener(this, episodeData);
            }
            crlBox.addActor(bg);
            crlBox.addActor(episodeText);
            crlBox.addActor(lockedGroup);
            lockedGroup.x = (bg.width - lockedGroup.width) / 2F;
            // The lock row and the title both sit on top of the button, and the box height covers
            // the button plus the title.
            lockedGroup.y = bg.y + bg.height + 3F * DisplayConfig.scale;
            episodeText.x = (bg.width - episodeText.width) / 2F;
            episodeText.y = bg.y + bg.height;
            crlBox.width = bg.width;
            crlBox.height = episodeText.y + episodeText.height;
            // Index 0 is centered, index 1 shows only w/1.75 (about 57%) of its width at the right
            // edge, and from index 2 on items sit off-screen, as repositionItems places them.
            if (i == 0) {
                crlBox.x = (width - crlBox.width) / 2F;
                crlBox.y = 0.0F;
            } else if (i == 1) {
                crlBox.x = width - crlBox.width / 1.75F;
                crlBox.y = 0.0F;
            } else {
                crlBox.x = width + crlBox.width / 2F + (i - 2) * crlBox.width;
                crlBox.y = 0.0F;
            }
            // Items shrink the farther they are from the center.
            crlBox.scaleX = crlBox.scaleY = 1.0F - (Math.abs((width - crlBox.width) / 2F - crlBox.x) / (width - crlBox.width)) / 2F * 1.0F;
            track.addActor(crlBox);
        }
    }

    /**
     * Returns all boxes at once, with no animation, to the layout and scales that buildEpisodes
     * gives them.
     */
    public final void repositionItems() {
        // Item 0 is centered again, so swipes count from it.
        currentIndex = 0;
        for (int i = 0; i < track.getActors().size(); i++) {
            Actor episodeBg = track.getActors().get(i);
            if (i == 0) {
                episodeBg.x = (width - episodeBg.width) / 2F;
                episodeBg.y = 0.0F;
            } else if (i == 1) {
                episodeBg.x = width - episodeBg.width / 1.75F;
                episodeBg.y = 0.0F;
            } else {
                // From index 2 on, items start fully off-screen, half a box width past the right
                // edge and one box width apart.
                episodeBg.x = width + episodeBg.width / 2.0F + (i - 2) * episodeBg.width;
                episodeBg.y = 0.0F;
            }
            episodeBg.scaleX = episodeBg.scaleY = 1.0F - (Math.abs((width - episodeBg.width) / 2F - episodeBg.x) / (width - episodeBg.width)) / 2F * 1.0F;
        }

    }

    @Override
    public final boolean touchDown(float x, float y, int pointer) {
        stage.toStageCoordinates((int) x, (int) y, touchPoint);
        touchedActor = null;
        boolean ret = super.touchDown(x, y, pointer);
        if (ret) touchedActor = stage.getTouchFocus(pointer);
        stage.setTouchFocus(this, pointer);
        dragging = true;
        dragStartX = touchPoint.x;
        pressX = touchPoint.x;
        return ret;
    }

    @Override
    public final void touchDragged(float x, float y, int pointer) {
        stage.toStageCoordinates((int) x, (int) y, touchPoint);
        if (dragging) {
            float dx = touchPoint.x - dragStartX;
            for (int i = 0; i < track.getActors().size(); i++) {
                track.getActors().get(i).x = track.getActors().get(i).x + dx;
                float currentDist = Math.abs((width - track.getActors().get(i).width) / 2F - track.getActors().get(i).x) / (width - track.getActors().get(i).width) / 2F;
                track.getActors().get(i).scaleX = track.getActors().get(i).scaleY = 1.0F - currentDist * 1.0F;
            }

            dragStartX = touchPoint.x;
        }
        super.touchDragged(x, y, pointer);
    }

    @Override
    public final void touchUp(float x, float y, int pointer) {
        stage.toStageCoordinates((int) x, (int) y, touchPoint);
        float dx = touchPoint.x - pressX;
        swipeDistance = dx;
        // A short movement counts as a tap and is forwarded to the touched actor.
        if (Math.abs(dx) < 10F * DisplayConfig.scaleX) {
            if (touchedActor != null) {
                if (touchedActor instanceof PressButton) {
                    ((PressButton) touchedActor).pressed= true;
                }
                // The button was flagged pressed above, then focus is cleared and the point
                // converted to its coordinates, so its own touchUp handles this as the end of a
                // press.
                stage.unfocusAll();
                touchedActor.toLocalCoordinates(touchPoint);
                touchedActor.touchUp(touchPoint.x, touchPoint.y, pointer);
            }
            // The items go back by what the drag moved them.
            for (int i = 0; i < track.getActors().size(); i++) {
                track.getActors().get(i).x -= dragStartX - pressX;
            }
            dragStartX = touchPoint.x;
            // Clears pressed on every button so none stays down after the tap.
            for (int i = 0; i < items.size(); i++) {
                items.get(i).pressed = false;
            }

            super.touchUp(x, y, pointer);
            return;
        }
        if (Math.abs(dx) > 120F * DisplayConfig.scaleX) {
            if (dx < 0.0F) {
                // A leftward swipe advances to the next box, clamped at lastIndex.
                currentIndex++;
                if (currentIndex >= lastIndex) {
                    currentIndex = lastIndex;
                }
                // shift brings the target box's x to the centered position. Every box moves by it
                // over 0.2 s and scales toward the value its end position gives.
                float shift = ((width - track.getActors().get(currentIndex).width) / 2F) - track.getActors().get(currentIndex).x;
                int i = 0;
                // Runs once per track child, like the for loop in the snap-back branch.
                do {
                    if (i >= track.getActors().size()) break;
                    MoveBy moveToCenter = MoveBy.$(shift, 0.0F, 0.2F);
                    track.getActors().get(i).action(moveToCenter);
                    float d = Math.abs((width - track.getActors().get(i).width) / 2F - (track.getActors().get(i).x + shift)) / (width - track.getActors().get(i).width) / 2F;
                    ScaleTo scaleBack = ScaleTo.$(1.0F - d * 1.0F, 1.0F - d * 1.0F, 0.2F);
                    track.getActors().get(i).action(scaleBack);
                    i++;
                } while (true);
            } else {
                // A rightward swipe goes back one box, clamped at 0.
                currentIndex--;
                if (currentIndex < 0) {
                    currentIndex = 0;
                }
                float shift = ((width - track.getActors().get(currentIndex).width) / 2F) - track.getActors().get(currentIndex).x;
                int i = 0;
                do {
                    if (i >= track.getActors().size()) break;
                    MoveBy moveToCenter = MoveBy.$(shift, 0.0F, 0.2F);
                    track.getActors().get(i).action(moveToCenter);
                    float d = Math.abs((width - track.getActors().get(i).width) / 2F - (track.getActors().get(i).x + shift)) / (width - track.getActors().get(i).width) / 2F;
                    ScaleTo scaleBack = ScaleTo.$(1.0F - d * 1.0F, 1.0F - d * 1.0F, 0.2F);
                    track.getActors().get(i).action(scaleBack);
                    i++;
                } while (true);
            }
        } else {
            // Too short for a swipe, so the current box is re-centered, which undoes the drag.
            float shift = ((width - track.getActors().get(currentIndex).width) / 2F) - track.getActors().get(currentIndex).x;
            for (int i = 0; i < track.getActors().size(); i++) {
                MoveBy moveToCenter = MoveBy.$(shift, 0.0F, 0.2F);
                track.getActors().get(i).action(moveToCenter);
                float d = Math.abs((width - track.getActors().get(i).width) / 2F - (track.getActors().get(i).x + shift)) / (width - track.getActors().get(i).width) / 2F;
                ScaleTo scaleBack = ScaleTo.$(1.0F - d * 1.0F, 1.0F - d * 1.0F, 0.2F);
                track.getActors().get(i).action(scaleBack);
            }
        }
        // Clears the pressed look on the touched button, since a drag is not a click.
        if (touchedActor != null && touchedActor instanceof PressButton) {
            ((PressButton) touchedActor).pressed = false;
        }
        // Ends the drag, so touchDragged moves nothing until the next touchDown.
        dragging = false;
        swipeDistance = 0.0F;
    }
}
