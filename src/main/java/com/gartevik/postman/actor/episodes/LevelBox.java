/*
 * Builds the button for one level of an episode, with a normal or locked texture chosen by the
 * caller's unlocked flag, and the group takes the button's size. Only unlocked levels show their
 * one-based number centered on the box and a row of earned stars along its bottom edge. The star
 * count is read from progress.levelGrades by episode id and level index.
 */
package com.gartevik.postman.actor.episodes;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.actors.Label;
import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.actor.widget.PressButton;
import com.gartevik.postman.data.episode.EpisodeData;
import com.gartevik.postman.data.vo.EpisodeLevelVO;
import com.gartevik.postman.manager.FontManager;

public final class LevelBox extends Group {
    public PressButton box;
    public EpisodeLevelVO level;

    public LevelBox(EpisodeLevelVO lvl, EpisodeData data, boolean unlocked) {

        if (unlocked) {
            box = new PressButton("lvl", data.assets.getRegion("lvlBox"));
        } else {
            box = new PressButton("lvl", data.assets.getRegion("lvlBoxLocked"));
        }
        level = lvl;
        width = box.width;
        height = box.height;
        addActor(box);


        if (unlocked) {
            Label lblNumber = new Label("txt", FontManager.getInstance().getFont("showcardNumbers"), "0");
            lblNumber.setFontSize(32F * DisplayConfig.scale);
            lblNumber.setText("" + (lvl.index + 1));
            lblNumber.x = (box.width / 2F) - lblNumber.width / 2F;
            lblNumber.y = (box.height / 2F) - lblNumber.height / 2F;
            // The number ignores touches so presses reach the box beneath it.
            lblNumber.touchable = false;
            addActor(lblNumber);
            // The grade is looked up as levelGrades[episodeId][lvl.index], and its value is the
            // number of star images drawn.
            int starCount = data.progress.levelGrades.get(data.episodeId).get(lvl.index).intValue();

            // Star offsets depend on the screen resolution.
            for (int i = 0; i < starCount; i++) {
                Image star_icon = new Image("str", data.assets.getRegion("star"));
                addActor(star_icon);
                if (DisplayConfig.resolution[0] == 720) {
                    // Each star steps by its width minus 7·scaleX, so neighbours overlap, and the
                    // negative y puts the stars partly below the box.
                    star_icon.x = (19F * DisplayConfig.scaleX) + ((float) i * (star_icon.width - 7F * DisplayConfig.scaleX));
                    star_icon.y = -6F * DisplayConfig.scale;
                    continue;
                }
                if (DisplayConfig.resolution[0] == 480) {
                    star_icon.x = 20.5F * DisplayConfig.scaleX + ((float) i * (star_icon.width - DisplayConfig.scaleX * 6F));
                    star_icon.y = -5.5F * DisplayConfig.scale;
                    continue;
                }
                // Other resolutions use a 22·scaleX start offset with the 6·scaleX overlap.
                star_icon.x = 22F * DisplayConfig.scaleX + ((float) i * (star_icon.width - DisplayConfig.scaleX * 6F));
                star_icon.y = -5.5F * DisplayConfig.scale;
            }
        }
    }
}
