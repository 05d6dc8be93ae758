/*
 * Builds a background actor from one atlas picture, sizes it from configuration or the texture,
 * crops the picture's region to that size, and draws it only while it overlaps the camera's
 * visible horizontal span.
 */
package com.gartevik.postman.actor.elements;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.actor.widget.BackgroundImage;
import com.gartevik.postman.util.ConfigUtils;
import com.gartevik.postman.data.vo.BackgroundVO;
import com.gartevik.postman.level.GameStage;

public final class BackgroundElement extends ItemActor {

   public BackgroundImage mainPicture;

    public BackgroundVO backgroundVO;


    public int zOrder = 0;

    public BackgroundElement(String name, BackgroundVO backgroundVo, GameStage levelScreen) {
        super(name, backgroundVo, levelScreen);
        this.backgroundVO = backgroundVo;

        // add the main picture first
        String main_picture_name = itemCore.main_picture_name;
        mainPicture = new BackgroundImage("big", game.data.assets.getBackgroundRegion(main_picture_name));
        addActor(mainPicture);

         String w = ConfigUtils.getValue(itemCore.configuration_variables, "width");
         String h = ConfigUtils.getValue(itemCore.configuration_variables, "height");
        // A value of -1 means no size was given; it is replaced by the texture's pixel size and
        // written back into the value object.
        if (backgroundVO.width == -1) {
            backgroundVO.width = mainPicture.region.getTexture().getWidth();
        }
        if (backgroundVO.height == -1) {
            backgroundVO.height = mainPicture.region.getTexture().getHeight();
        }
        // A configured width is multiplied by DisplayConfig.scaleX, while the fallback width from
        // the value object is used unscaled; height follows the same rule with scaleY.
        if(w!=null) {
            this.width = Integer.parseInt(w)*DisplayConfig.scaleX;
        }
        else{
            this.width = backgroundVO.width;
        }
        if(h!=null) {
            this.height = Integer.parseInt(h)*DisplayConfig.scaleY;
        }
        else {
            this.height = backgroundVO.height;
        }

        if (backgroundVO.blendingMode)
            mainPicture.setOpaque();

        // A background wider than the game view clears opacity even when blending mode has just
        // set it.
        if (this.width > game.width()) {
            mainPicture.clearOpaque();

        }

        // Region coordinates are fractions of the texture. Example: height 256 on a 512-pixel
        // texture gives 0.5, so v runs from 0.5 to 1 and keeps the lower half. A ratio of 1 or
        // more takes the else branch, where v2 may exceed 1.
        if((height/mainPicture.region.getTexture().getHeight())<1) {
            mainPicture.region.setRegion(0, 1-(height/mainPicture.region.getTexture().getHeight()), width/mainPicture.region.getTexture().getWidth(), 1);
        }
        else{
            mainPicture.region.setRegion(0,0,width/mainPicture.region.getTexture().getWidth(),height/mainPicture.region.getTexture().getHeight());
        }

        mainPicture.width = width;
        mainPicture.height = height;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {

        Vector3 camPos = game.getCamera().position;
        float zoom = ((OrthographicCamera) game.getCamera()).zoom;

        // The visible span is half the game width on each side of the camera, scaled by zoom. With
        // camera x 400, width 800 and zoom 2, it runs from -400 to 1200.
        float camXMin = camPos.x - (game.width() / 2) * zoom;
        float camXMax = camPos.x + (game.width() / 2) * zoom;



        // The parent's x is added so the element is compared in the same space as the camera
        // position. Backgrounds lying fully outside the span are not drawn.
        if(((this.x + this.width + parent.x) > camXMin)&&((this.x + parent.x) < camXMax)) {
            drawNow(batch, parentAlpha);
        }



    }

}
