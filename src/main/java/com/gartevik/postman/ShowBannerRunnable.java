package com.gartevik.postman;

import android.widget.RelativeLayout;

final class ShowBannerRunnable implements Runnable
{	
	final PostmanAvtivity activity;
	
	ShowBannerRunnable(PostmanAvtivity paramPostmanAvtivity){
		this.activity=paramPostmanAvtivity;
	}
	public final void run(){
		// The banner is added to rootLayout once; later runs only make it visible.
		if(!activity.bannerAdded){
			RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
			// Rules 12 and 11 are ALIGN_PARENT_BOTTOM and ALIGN_PARENT_RIGHT; at density 1.5 the
			// margins are 15 px right, 7 px bottom.
			localLayoutParams.addRule(12);
			localLayoutParams.addRule(11);
			localLayoutParams.setMargins(0, 0, (int)(10*DisplayConfig.density), (int)(5*DisplayConfig.density));
			activity.rootLayout.addView(activity.bannerView, localLayoutParams);
			activity.bannerAdded = true;
		}
		activity.bannerView.setVisibility(0);
	}
}
