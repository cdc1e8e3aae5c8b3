/*
 * Cancel handler for the import caution dialog. Its onClick does nothing, so pressing Cancel
 * imports nothing.
 */
package com.fenledex.shortcutmanager.app;

import android.content.DialogInterface;

class ImportCancelListener implements DialogInterface.OnClickListener{
	ImportClickListener importClickListener;
	ImportCancelListener(ImportClickListener importClick){
		importClickListener = importClick;
	}
	public void onClick(DialogInterface dialog, int which) {}
}
