package com.gartevik.postman;

import android.view.View;

import com.badlogic.gdx.Gdx;

final class RateClickListener implements View.OnClickListener {
	
	final PostmanAvtivity activity;
	
	RateClickListener(PostmanAvtivity paramPostmanAvtivity){
		this.activity=paramPostmanAvtivity;
	}
	
	public void onClick(View paramView) {
		// postRunnable runs OpenRateRunnable on the render thread, not the UI thread.
		Gdx.app.postRunnable(new OpenRateRunnable(this));
	}
}
