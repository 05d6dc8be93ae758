/*
 * Shows the activity's exitDialog; DismissClickListener and ExitClickListener close it.
 */
package com.gartevik.postman;

final class ShowDialogRunnable implements Runnable {
		final PostmanAvtivity activity;
		ShowDialogRunnable(PostmanAvtivity activity){
			this.activity=activity;
		}
		public final void run(){
			activity.exitDialog.show();
		}
	}
