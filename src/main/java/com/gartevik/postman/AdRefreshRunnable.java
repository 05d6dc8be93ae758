package com.gartevik.postman;

final class AdRefreshRunnable implements Runnable
{
	final PostmanAvtivity activity;
	
	AdRefreshRunnable(PostmanAvtivity activity){
		this.activity=activity;
	}
	public final void run(){
		// Rebuilds the banner view for a fresh ad; it stays hidden until setAdsVisible(true).
		activity.recreateAdView = true;
		new CreateAdRunnable(activity, false).run();
	}
}
