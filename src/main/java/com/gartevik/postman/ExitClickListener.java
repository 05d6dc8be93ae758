/*
 * Quit button of the exitDialog: saves game data, disposes fonts and resets the splash screen,
 * each in its own try so one failure does not stop the rest, then dismisses the dialog and
 * finishes the activity.
 */
package com.gartevik.postman;

import android.view.View;

import com.gartevik.postman.manager.FontManager;

final class ExitClickListener implements View.OnClickListener {

	final PostmanAvtivity activity;
	
	ExitClickListener(PostmanAvtivity activity){
		this.activity=activity;
	}
	public void onClick(View view) {		
		try{activity.game.gameData.save();}catch(Exception e){};
		try{FontManager.getInstance().dispose();}catch(Exception e){};
		try{activity.game.splashScreen.reset();}catch(Exception e){};
		activity.exitDialog.dismiss();
		activity.finish();		
	}
}
