/*
 * Shows a screen without a title bar with two buttons. Backup is wired to SkyDriveSignInListener
 * and import to SkyDriveImportSignInListener, and both receive this activity.
 */
package com.fenledex.shortcutmanager.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

public class SkyDriveBackupOptions extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_skydrivebackup_options);
		
		Button backup=(Button)findViewById(R.id.backup);
		Button importBtn=(Button)findViewById(R.id.importBtn);
		
		backup.setOnClickListener(new SkyDriveSignInListener(SkyDriveBackupOptions.this));
		importBtn.setOnClickListener(new SkyDriveImportSignInListener(SkyDriveBackupOptions.this));
	}
		
}
