/*
 * Callback that TriggerAction.trigerAction calls, passing the firing action.
 */
package com.gartevik.postman.actor.elements;

public interface TriggerListener {
    void onTriggered(TriggerAction action);
}
