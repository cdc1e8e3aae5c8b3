package com.fenledex.shortcutmanager.skydrive;

import android.view.View;

/**
 * Click listener for SignInActivity when no valid client id is set: a tap only shows a toast and
 * never reaches the client.
 */
class InvalidClientIdClickListener implements View.OnClickListener {
	final SignInActivity activity;

	InvalidClientIdClickListener(SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showToast("Set the app's SkyDrive client id to sign in.");
	}
}
