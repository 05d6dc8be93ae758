/*
 * Holds one trigger link. trigerAction passes the action to onActionTriggered only when a listener
 * is set and applyTo is not empty.
 */
package com.gartevik.postman.actor.elements;

public class TriggerAction {
    public String triggerUID = "";
    public String triggerFrom = "";
    public String applyTo = "";
    public int triggerType = -1;
    public int actionType = -1;
    public TriggerListener onActionTriggered = null;
    public String data = "";

    public void trigerAction(){
        if(onActionTriggered != null && !applyTo.equalsIgnoreCase("") ){
            onActionTriggered.onTriggered(this);
        }
    }
}
