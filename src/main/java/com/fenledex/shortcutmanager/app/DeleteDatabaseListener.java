/*
 * Dialog button handler that starts the DeleteDatabase activity from the SDBackupOptions activity
 * it was given, and does nothing else.
 */
package com.fenledex.shortcutmanager.app;

import android.content.DialogInterface;
import android.content.Intent;

class DeleteDatabaseListener implements DialogInterface.OnClickListener{
	SDBackupOptions options;
	DeleteDatabaseListener(SDBackupOptions opt){
		options = opt;
	}
	public void onClick(DialogInterface dialog, int which) {
		 Intent intent = new Intent(options, DeleteDatabase.class);
		 options.startActivity(intent);
	}
}
