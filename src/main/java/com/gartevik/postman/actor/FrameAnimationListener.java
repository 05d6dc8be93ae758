/*
 * Called back by FrameAnimation when non-looping playback reaches or passes its target and pauses.
 */
package com.gartevik.postman.actor;

public abstract interface FrameAnimationListener
{
  public abstract void onFinished(FrameAnimation animation);
}
