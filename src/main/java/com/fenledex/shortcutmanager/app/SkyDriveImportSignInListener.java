/*
 * Click handler that starts ImportSignInActivity from the backup options activity it holds, with
 * no extras in the Intent.
 */
package com.fenledex.shortcutmanager.app;

import android.content.Intent;
import android.view.View;

import com.fenledex.shortcutmanager.skydrive.ImportSignInActivity;

class SkyDriveImportSignInListener implements View.OnClickListener {
	SkyDriveBackupOptions options;
	SkyDriveImportSignInListener(SkyDriveBackupOptions opt){
		options = opt;
	}
	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(options, ImportSignInActivity.class);
		options.startActivity(intent);
		
		
	}

}
