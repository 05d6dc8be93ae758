/*
 * Dispatches level triggers by action type. Type 10 builds a tween sequence from the timeline
 * named by applyTo, runs it on the actor that timeline names and adds it to the tween manager's
 * sequences. Types 11 and 12 return at once. Any other type looks up the target actor by name and
 * then calls BaseElement.noop.
 */
package com.gartevik.postman.level;

import com.gartevik.postman.actor.elements.BaseElement;
import com.gartevik.postman.actor.elements.TriggerAction;
import com.gartevik.postman.actor.elements.TriggerListener;
import com.gartevik.postman.tween.TimeLineVO;
import com.gartevik.postman.tween.TweenManager;
import com.gartevik.postman.tween.action.SequenceTween;

final class TriggerHandler implements TriggerListener {
    final LevelScreen owner;

    TriggerHandler(LevelScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onTriggered(TriggerAction action) {
        if (action.actionType == 10) {
            final TweenManager tweenHandler = this.owner.tweenHandler;
            final String applyTo = action.applyTo;
            final TimeLineVO vo = tweenHandler.timeLines.get(applyTo);
            final SequenceTween sequence = SequenceTween.create(vo);
            // The target actor is looked up on the tween manager's stage by the timeline's object
            // name, not by applyTo.
            tweenHandler.stage.findActor(vo.tweenObjectName).action(sequence);
            tweenHandler.sequences.add(sequence);
            return;
        }
        if (action.actionType == 11) {
            return;
        }
        if (action.actionType == 12) {
            return;
        }
        this.owner.findActor(action.applyTo);
        BaseElement.noop();
    }
}
