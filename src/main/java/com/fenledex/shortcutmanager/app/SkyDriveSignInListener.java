/*
 * Click handler that starts SignInActivity from the backup options activity it holds, with no
 * extras in the Intent.
 */
package com.fenledex.shortcutmanager.app;

import android.content.Intent;
import android.view.View;

import com.fenledex.shortcutmanager.skydrive.SignInActivity;

class SkyDriveSignInListener implements View.OnClickListener {
	SkyDriveBackupOptions options;
	SkyDriveSignInListener(SkyDriveBackupOptions opt){
		options = opt;
	}
	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(options, SignInActivity.class);
		options.startActivity(intent);
		
		
	}

}
