/*
 * libGDX application listener that forwards lifecycle calls to the current Screen and lets other
 * threads hand it work. queueRunnable adds to a list that render drains in order before drawing
 * the screen, so queued code runs on the render thread between frames. create loads all assets
 * synchronously and starts on a GameScreen splash. setScreen pauses and disposes the old screen
 * before showing the new one. gameData and assetManager have to be set before create, which uses
 * assetManager to load gameData.
 */
package com.gartevik.postman;

import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.gartevik.postman.screen.DialogRequest;
import com.gartevik.postman.screen.GameScreen;
import com.gartevik.postman.screen.Screen;
import com.gartevik.postman.data.episode.EpisodeData;
import com.gartevik.postman.manager.GameAssets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PostmanGame
  implements ApplicationListener
{
  /**
   * Null when the no-argument constructor is used, in which case create calls DisplayConfig.init
   * itself.
   */
  public PostmanAvtivity activity=null;
  public Services helper;
  // Filled on the UI thread and drained on the render thread alone, so the list is synchronized.
  protected List<Runnable> runnables = Collections.synchronizedList(new ArrayList<Runnable>());
  public Screen screen;
  public GameScreen splashScreen;
  /**
   * Optional: trackEvent does nothing while it is null.
   */
  public com.google.android.apps.analytics.i tracker = null;
  public EpisodeData gameData;
  public GameAssets assetManager;
  public DialogRequest dialog;
  
 
  public PostmanGame()
  {
  }
  
  public PostmanGame(PostmanAvtivity activity, com.google.android.apps.analytics.i tracker)
  {
    this.activity = activity;
    this.helper = activity;
    this.tracker = tracker;
  }
  
  public final void trackEvent(String action)
  {
    if (this.tracker != null) {
      this.tracker.a(action);
    }
  }
  
  public final void create()
  {
    if (this.activity == null) {
      DisplayConfig.init();
    }
    this.splashScreen = new GameScreen(this);
    this.assetManager.load(gameData);
    // finishLoading blocks until every queued asset is loaded, so create returns only once the
    // assets are ready.
    this.assetManager.finishLoading();
    this.splashScreen.loadingListener = new LoadingListener(this);
    this.screen = this.splashScreen;
  }
  
  public final void dispose()
  {
    this.screen.dispose();
  }
  
  public final void pause()
  {
    this.screen.pause();
  }
  
  public final void render()
  {
    // Runnables queued while this loop runs are also drained before the frame is drawn; null
    // entries are skipped.
    while (this.runnables.size() != 0)
    {
      Runnable runnable = this.runnables.remove(0);
      if (runnable != null) {
        runnable.run();
      }
    }
    this.screen.render(Gdx.graphics.getDeltaTime());
    // A dialog shown through showDialog is drawn over the screen until one of its buttons closes it.
    if (this.dialog != null) {
      this.dialog.stage.act(Gdx.graphics.getDeltaTime());
      this.dialog.stage.draw();
    }
  }
  
  public final void resize(int width, int height) {}
  
  public final void resume()
  {
    this.screen.show(true);
  }
  
  public final void queueRunnable(Runnable runnable)
  {
    this.runnables.add(runnable);
  }
  
  public final void setScreen(Screen screen)
  {
    // The old screen is paused and disposed before the new one is shown, so nothing of it draws
    // again.
    this.screen.pause();
    this.screen.dispose();
    this.screen = null;
    this.screen = screen;
    this.screen.show(false);
  }
  
  /**
   * Puts the dialog over the current screen and gives it the input.
   */
  public final void showDialog(DialogRequest dialog)
  {
    this.dialog = dialog;
    Gdx.input.setInputProcessor(dialog.stage);
  }
  
  /**
   * The feedback popup's positive button: opens the market listing so the game can be rated.
   */
  public final void refresh()
  {
    openMarket();
  }
  
  public final void openMarket()
  {
    // A failure to start the market activity is swallowed, so the call simply returns.
    try
    {
      Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.gartevik.postman"));
      this.activity.startActivity(intent);
      return;
    }
    catch (Exception e) {}
  }
}
