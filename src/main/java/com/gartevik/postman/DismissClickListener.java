package com.gartevik.postman;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

	final PostmanAvtivity activity;
	
	DismissClickListener(PostmanAvtivity paramPostmanAvtivity){
		this.activity=paramPostmanAvtivity;
	}
	
	public void onClick(View paramView) {
		// Closes exitDialog only; the activity keeps running.
		activity.exitDialog.dismiss();
	}
}
