/*
 * Sends AdHandler message 1 or 0 to show or hide the AdMob banner, first replacing the view when
 * activity.recreateAdView is set. The new view's size is chosen from the display height, the view
 * is added to rootLayout at bottom centre, and the flag is cleared so later runs reuse the view.
 */
package com.gartevik.postman;

import android.graphics.Point;
import android.util.Log;
import android.widget.RelativeLayout;

import com.google.ads.AdView;
import com.gartevik.postman.manager.AdConfig;

import java.lang.reflect.Method;

final class CreateAdRunnable implements Runnable
{
	final PostmanAvtivity activity;
	private final boolean showAd;

	CreateAdRunnable(PostmanAvtivity activity, boolean showAd)
	{
		this.activity = activity;
		this.showAd = showAd;
	}

	public final void run()
	{
		if (!activity.recreateAdView)
		{
			AdConfig.getInstance().bannerEnabled=false;
			// showAd true sends 1, placing and loading the ad; false sends 0, hiding both ad
			// views.
			activity.adHandler.sendEmptyMessage(!this.showAd ? 0 : 1);
		}
		else
		{
			// The old view is taken out of rootLayout so that only one AdMob view is in the
			// layout.
			if (activity.admobView != null) {
				activity.admobView.a();
				activity.rootLayout.removeView(activity.admobView);
			}
			Point size= new Point();
			// If looking up or calling getSize throws, the size falls back to the display's
			// getWidth and getHeight.
			try {
				Method getSize = activity.getWindowManager().getDefaultDisplay().getClass().getMethod("getSize");
				if(getSize!=null) {
					activity.getWindowManager().getDefaultDisplay().getSize(size);
				}
			}catch (Exception e){
				size=new Point(activity.getWindowManager().getDefaultDisplay().getWidth(),activity.getWindowManager().getDefaultDisplay().getHeight());
			}
			Log.i("asd",size.toString());
			// Heights from 480 to 720 and heights below 480 both get g.b; only heights above 720
			// get g.d.
			if(size.y>=480 && size.y<=720){
				Log.i("asd",size.toString());
				activity.admobView = new AdView(activity, com.google.ads.g.b, activity.adUnitId);//phones
			}else if(size.y>720){
				Log.i("asd","IAB_LEADERBOARD");
				activity.admobView = new AdView(activity, com.google.ads.g.d, activity.adUnitId);//tabs
			}else {
				activity.admobView = new AdView(activity, com.google.ads.g.b, activity.adUnitId);//phones
			}
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
			layoutParams.addRule(12);
			layoutParams.addRule(14);
			activity.rootLayout.addView(activity.admobView, layoutParams);
			AdConfig.getInstance().bannerEnabled=false;
			activity.adHandler.sendEmptyMessage(!this.showAd ? 0 : 1);
			activity.recreateAdView = false;
		}

	}
}
