/*
 * Wraps one image in a group sized to it, with the image at the group's origin.
 */
package com.gartevik.postman.actor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

public final class ImageFrame extends Group {

    public Image image;

    public ImageFrame(Image region) {
        image = region;
        this.width = image.width;
        this.height = image.height;
        image.x = 0;
        image.y = 0;
        addActor(image);
    }

}
