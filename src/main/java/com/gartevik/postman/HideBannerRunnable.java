/*
 * Hides the activity's bannerView with View.GONE (8); ShowBannerRunnable makes it visible again.
 */
package com.gartevik.postman;

final class HideBannerRunnable implements Runnable
{	
	final PostmanAvtivity activity;
	
	HideBannerRunnable(PostmanAvtivity activity){
		this.activity=activity;
	}
	public final void run(){
		activity.bannerView.setVisibility(8);
	}
}
