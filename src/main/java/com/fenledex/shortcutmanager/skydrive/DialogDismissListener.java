/*
 * Drops a closed dialog from the activity's managed dialogs by its id, so the next showDialog for
 * that id calls onCreateDialog again with fresh arguments.
 */
package com.fenledex.shortcutmanager.skydrive;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
	final SkyDriveImport activity;
	private final int dialogId;

	DialogDismissListener(SkyDriveImport activity, int dialogId) {
		this.activity = activity;
		this.dialogId = dialogId;
	}

	@Override
	public void onDismiss(final DialogInterface dialog) {
		activity.removeDialog(dialogId);
	}

}
