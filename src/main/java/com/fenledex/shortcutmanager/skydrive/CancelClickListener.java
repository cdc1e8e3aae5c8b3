/*
 * Handles the Cancel button of the download prompt built in SkyDriveImport by closing the prompt
 * and finishing the activity, so no download starts.
 */
package com.fenledex.shortcutmanager.skydrive;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final SkyDriveImport activity;

	CancelClickListener(SkyDriveImport activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialogInterface, final int i) {
		dialogInterface.cancel();
		activity.finish();
	}
}
