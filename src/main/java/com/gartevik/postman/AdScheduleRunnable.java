/*
 * Shows an interstitial on every second run, counted by activity.adCounter, which each run
 * increments. With both networks on, runs 0, 4 and 8 show AdBuddiz and runs 2 and 6 show CPC; with
 * one network on, every even run shows that network.
 */
package com.gartevik.postman;

import com.gartevik.postman.manager.AdConfig;

final class AdScheduleRunnable implements Runnable
{
	final PostmanAvtivity activity;
	
	AdScheduleRunnable(PostmanAvtivity activity){
		this.activity=activity;
	}
	public final void run(){
		if(!AdConfig.getInstance().hideAdBuddiz && !AdConfig.getInstance().hideCPC && activity.adCounter %2==0){
			// both networks enabled: alternate between them
			if(activity.adCounter %4==0)
			 PostmanAvtivity.showAdBuddiz();
			else
			 activity.showCpcAd();
			activity.adCounter++;
			return;	
		}
		
		if (!AdConfig.getInstance().hideCPC && activity.adCounter%2 == 0) {
			activity.showCpcAd();
		}
		if (!AdConfig.getInstance().hideAdBuddiz && activity.adCounter%2 == 0) {
			PostmanAvtivity.showAdBuddiz();
		}
		activity.adCounter++;
	}
}
