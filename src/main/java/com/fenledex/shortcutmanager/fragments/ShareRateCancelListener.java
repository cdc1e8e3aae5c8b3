/*
 * Handles the cancel button of the share confirmation. It closes that dialog, closes the shared
 * static progress dialog if one exists, and tells the user the request was cancelled.
 */
package com.fenledex.shortcutmanager.fragments;

import android.content.DialogInterface;

class ShareRateCancelListener implements DialogInterface.OnClickListener {
	final ShareRateFragment fragment;

	ShareRateCancelListener(ShareRateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (ShareRateFragment.progressDialog != null) {
			ShareRateFragment.progressDialog.dismiss();
		}
		fragment.showMessage("Cancelled the sharing request");
	}

}
