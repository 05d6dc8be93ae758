/*
 * Click handler that posts an OpenRateRunnable through libGDX's postRunnable, so that it runs on
 * the render thread.
 */
package com.gartevik.postman;

import android.view.View;

import com.badlogic.gdx.Gdx;

final class RateClickListener implements View.OnClickListener {
	
	final PostmanAvtivity activity;
	
	RateClickListener(PostmanAvtivity activity){
		this.activity=activity;
	}
	
	public void onClick(View view) {
		Gdx.app.postRunnable(new OpenRateRunnable(this));
	}
}
