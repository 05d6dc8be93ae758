/*
 * One shared instance holds every DelayedAction; add appends to its public list, so the same
 * action added twice is held twice.
 */
package com.gartevik.postman.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The one queue of DelayedActions; the level screen advances their timers each frame.
 */
public final class ActionQueue {
    private static final ActionQueue instance = new ActionQueue();
    public final List<DelayedAction> actions = new ArrayList<DelayedAction>();

    public static ActionQueue getInstance() {
        return instance;
    }

    public static void add(DelayedAction action) {
        instance.actions.add(action);
    }
}
