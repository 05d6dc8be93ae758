/*
 * Adds nothing to BaseElement; the constructor only passes the element data and stage to the
 * superclass.
 */
package com.gartevik.postman.actor.elements;

import com.gartevik.postman.data.vo.ElementVO;
import com.gartevik.postman.level.GameStage;

/**
 * Element of item type 22: a plain element with BaseElement's behaviour.
 */
public final class ElementActorType22 extends BaseElement {

    public ElementActorType22(ElementVO elementVO, GameStage stage) {
        super(elementVO, stage);
    }
}
