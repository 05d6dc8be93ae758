/*
 * Shows the activity's bannerView, adding it to rootLayout on the first run only, since
 * bannerAdded stops a second addView. It sits at bottom right (rules 12 and 11), with margins of
 * 10 and 5 scaled by density.
 */
package com.gartevik.postman;

import android.widget.RelativeLayout;

final class ShowBannerRunnable implements Runnable
{	
	final PostmanAvtivity activity;
	
	ShowBannerRunnable(PostmanAvtivity activity){
		this.activity=activity;
	}
	public final void run(){
		if(!activity.bannerAdded){
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
			layoutParams.addRule(12);
			layoutParams.addRule(11);
			layoutParams.setMargins(0, 0, (int)(10*DisplayConfig.density), (int)(5*DisplayConfig.density));
			activity.rootLayout.addView(activity.bannerView, layoutParams);
			activity.bannerAdded = true;
		}
		activity.bannerView.setVisibility(0);
	}
}
