/*
 * Cancel handler for the export caution dialog. Its onClick does nothing, so pressing Cancel
 * exports nothing.
 */
package com.fenledex.shortcutmanager.app;

import android.content.DialogInterface;

class ExportCancelListener implements DialogInterface.OnClickListener{
	ExportClickListener exportClickListener;
	ExportCancelListener(ExportClickListener exportClick){
		exportClickListener = exportClick;
	}
	

	public void onClick(DialogInterface dialog, int which) {
		
		
	}

}
