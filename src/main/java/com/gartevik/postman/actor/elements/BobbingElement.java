package com.gartevik.postman.actor.elements;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.actor.ParcelBox;
import com.gartevik.postman.util.ActionQueue;
import com.gartevik.postman.util.DelayedAction;
import com.gartevik.postman.data.vo.ElementVO;
import com.gartevik.postman.level.GameStage;

/**
 * Bobs its second picture between its rest height and a random drop. Collecting a parcel adds spin
 * at most once per 1.5 s.
 */
public final class BobbingElement extends BaseElement {

    private float baseY;
    boolean canTrigger = true;

    public BobbingElement(ElementVO elementVo, GameStage levelScreen) {
        super(elementVo, levelScreen);
        // Needs at least two pictures. Each bob returns picture 1 to this rest height.
        baseY = this.pictures.get(1).y;
        startBobbing();


    }

    /**
     * Direction comes from an exact compare with baseY. At rest it drops 2–30 units over 0.12–0.22
     * s, otherwise it moves back up.
     */
    final void startBobbing() {
        int offset = MathUtils.random(2,30);
        float duration = MathUtils.random(0.12f,0.22f);
         MoveTo moveTo ;
        if(pictures.get(1).y==baseY){
            moveTo= MoveTo.$(pictures.get(1).x,baseY-offset,duration) ;
        }else {
            moveTo = MoveTo.$(pictures.get(1).x,baseY,duration) ;
        }
        this.pictures.get(1).action(moveTo);

        // start the next move when this one ends
        moveTo.setCompletionListener(new BobbingCompletionListener(this));
    }

    @Override
    public boolean handleCollision(ParcelBox actor) {



        boolean solid=false;

        // Only rotations 0 and 180 are handled. Any other angle leaves solid false.
        if (this.rotation == 0) {

            // The band 67–176 scaled units above y collects. The band from y to 67 below it is
            // solid.
            if (actor.x > this.x && actor.x < (this.x + this.width) && actor.y > (this.y+67* DisplayConfig.scaleY) && actor.y < this.y + 176* DisplayConfig.scaleY) {

                collectItem(actor);

            }else
                if (actor.x > this.x && actor.x < this.x + this.width
                        && actor.y > this.y && actor.y < this.y + 67* DisplayConfig.scaleY) {

                    solid = true;
                }
        }

        if (this.rotation == 180) {
            // At 180 the box extends left of x, the collect band lies 67–176 scaled units below y,
            // and the solid band lies below y, down to half the height.
            if (actor.x < this.x && actor.x > this.x - this.width && actor.y < this.y-67* DisplayConfig.scaleY && actor.y > this.y - 176* DisplayConfig.scaleY) {
                collectItem(actor);

            }
            else if (actor.x < this.x && actor.x > this.x - this.width && actor.y < this.y
                    && actor.y > this.y-(this.height/2)) {

                solid = true;

            }
        }


        return solid;

    }

    private void collectItem(final ParcelBox actor) {
        // Blocks repeat collection until the 1.5 s reset or resetState rearms it.
        if(canTrigger) {
            actor.angle= 200* DisplayConfig.scaleY;
            actor.spinSpeed +=50;
            canTrigger = false;
            //add timer
            ActionQueue.add(new DelayedAction(1.5f,false,new BobbingResetListener(this)));
        }
    }


    @Override
    public void resetState() {
        // Also rearms collection when the round is reset.
        canTrigger = true;

    }
}
