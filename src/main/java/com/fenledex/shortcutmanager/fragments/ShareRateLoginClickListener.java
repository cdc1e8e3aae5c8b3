/*
 * Starts the fragment's login when the login button is tapped.
 */
package com.fenledex.shortcutmanager.fragments;

import android.view.View;

class ShareRateLoginClickListener implements View.OnClickListener {

	final ShareRateFragment fragment;

	ShareRateLoginClickListener(ShareRateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.login();
	}
}
