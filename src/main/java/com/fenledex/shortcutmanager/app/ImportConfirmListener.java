/*
 * Positive-button handler for the import caution dialog. Each click runs a new ImportDatabaseTask,
 * using the options activity held by the click listener.
 */
package com.fenledex.shortcutmanager.app;

import android.content.DialogInterface;

class ImportConfirmListener implements DialogInterface.OnClickListener{
	
ImportClickListener importClickListener;

	ImportConfirmListener(ImportClickListener importClick){
		importClickListener = importClick;
	}
	public void onClick(DialogInterface dialog, int which) {
		new ImportDatabaseTask(importClickListener.options).execute();
	}

}
