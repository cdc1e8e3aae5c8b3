/*
 * OK handler for the export caution dialog. Each click runs a new ExportDatabaseTask, using the
 * options activity held by the click listener.
 */
package com.fenledex.shortcutmanager.app;

import android.content.DialogInterface;

class ExportConfirmListener implements DialogInterface.OnClickListener{
	ExportClickListener exportClickListener;
	ExportConfirmListener(ExportClickListener exportClick){
		exportClickListener = exportClick;
	}
	public void onClick(DialogInterface dialog, int which) {
		new ExportDatabaseTask(exportClickListener.options).execute();
	}
	

}
