package com.gartevik.postman;

final class AdRefreshRunnable implements Runnable
{
	final PostmanAvtivity activity;
	
	AdRefreshRunnable(PostmanAvtivity paramPostmanAvtivity){
		this.activity=paramPostmanAvtivity;
	}
	public final void run(){
		// Calls PostmanAvtivity.access$1100 for the stored activity.
		PostmanAvtivity.access$1100(activity);
	}
}
