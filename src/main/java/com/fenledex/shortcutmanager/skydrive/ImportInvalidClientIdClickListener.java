package com.fenledex.shortcutmanager.skydrive;

import android.view.View;

/**
 * Click listener for when no valid client id is set: a tap only shows a toast and never reaches
 * the client.
 */
class ImportInvalidClientIdClickListener implements View.OnClickListener {
	final ImportSignInActivity activity;

	ImportInvalidClientIdClickListener(ImportSignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showToast("Set the app's SkyDrive client id to sign in.");
	}
}
