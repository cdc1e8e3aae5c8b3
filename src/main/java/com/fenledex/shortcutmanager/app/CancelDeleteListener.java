/*
 * Dialog button handler whose onClick does nothing, leaving the dialog's own button handling as
 * the only effect.
 */
package com.fenledex.shortcutmanager.app;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener{
	SDBackupOptions options;
	CancelDeleteListener(SDBackupOptions opt){
		options = opt;
	}
	public void onClick(DialogInterface dialog, int which) {}

}
