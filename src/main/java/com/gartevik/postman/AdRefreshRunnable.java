package com.gartevik.postman;

final class AdRefreshRunnable implements Runnable
{
	final PostmanAvtivity activity;
	
	AdRefreshRunnable(PostmanAvtivity paramPostmanAvtivity){
		this.activity=paramPostmanAvtivity;
	}
	public final void run(){
		// Rebuilds the banner view for a fresh ad; it stays hidden until setAdsVisible(true).
		activity.recreateAdView = true;
		new CreateAdRunnable(activity, false).run();
	}
}
