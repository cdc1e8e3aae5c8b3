/*
 * When the upload's dialog is cancelled, calls a on the bi it was built with, then finishes the
 * SkyDriveActivity, which also closes the listing.
 */
package com.fenledex.shortcutmanager.skydrive;

import android.content.DialogInterface;

import com.a.a.bi;

class UploadCancelListener implements DialogInterface.OnCancelListener {
	final SkyDriveActivity activity;
	private final bi task;

	UploadCancelListener(SkyDriveActivity activity, bi task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void onCancel(final DialogInterface dialogInterface) {
		// Cancels the upload, then closes the listing.
		task.a();
		activity.finish();
	}
}
