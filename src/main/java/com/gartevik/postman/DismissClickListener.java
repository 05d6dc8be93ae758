/*
 * Click handler that only dismisses the activity's exitDialog, leaving the game and its saved data
 * untouched.
 */
package com.gartevik.postman;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

	final PostmanAvtivity activity;
	
	DismissClickListener(PostmanAvtivity activity){
		this.activity=activity;
	}
	
	public void onClick(View view) {
		activity.exitDialog.dismiss();
	}
}
