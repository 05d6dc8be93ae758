/*
 * Picks one interstitial per run: a random draw of 71 to 100 out of 1 to 100 shows CPC (30%),
 * anything else shows AdBuddiz (70%).
 */
package com.gartevik.postman;

import com.badlogic.gdx.math.MathUtils;

final class RandomAdRunnable implements Runnable
{
	final PostmanAvtivity activity;
	
	RandomAdRunnable(PostmanAvtivity activity){
		this.activity=activity;
	}
	public final void run(){
		if(MathUtils.random(1, 100)>70){
			activity.showCpcAd();
		}else{
			PostmanAvtivity.showAdBuddiz();
		}
	}
}
