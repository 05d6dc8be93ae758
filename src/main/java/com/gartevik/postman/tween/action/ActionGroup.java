/*
 * Keeps an ordered list of child actions that subclasses fill and use.
 */
package com.gartevik.postman.tween.action;

import java.util.ArrayList;

/**
 * Base for tween actions made of child tween actions.
 */
public abstract class ActionGroup extends TweenAction {
	protected final ArrayList<TweenAction> actions = new ArrayList<TweenAction>();
}
