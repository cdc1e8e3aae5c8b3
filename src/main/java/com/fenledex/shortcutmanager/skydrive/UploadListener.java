/*
 * The three a overloads are told apart by their parameters: progress with byte counts, failure
 * with a bk, and completion. Failure and completion dismiss the dialog first.
 */
package com.fenledex.shortcutmanager.skydrive;

import android.app.ProgressDialog;

import com.a.a.bi;
import com.a.a.bj;
import com.a.a.bk;

/**
 * Callbacks for the database upload: progress, a failure, and completion, which lists the folder
 * again.
 */
class UploadListener implements bj {
	final SkyDriveActivity activity;
	private final ProgressDialog dialog;

	UploadListener(SkyDriveActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void a(final int totalBytes, final int bytesRemaining, final bi operation) {
		// percentDone turns the total and remaining byte counts into the dialog's progress value.
		dialog.setProgress(activity.percentDone(totalBytes, bytesRemaining));
	}

	@Override
	public void a(final bk exception, final bi operation) {
		dialog.dismiss();
		activity.showToast(exception.getMessage());
	}

	@Override
	public void a(final bi operation) {
		dialog.dismiss();
		activity.showToast("Database uploaded.");
		// Listing currentFolder again makes the uploaded file show up.
		activity.navigateTo(activity.currentFolder);
	}
}
