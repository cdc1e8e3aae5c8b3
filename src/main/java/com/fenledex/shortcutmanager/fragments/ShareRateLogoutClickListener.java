/*
 * Calls the fragment's logout when the logout button is tapped.
 */
package com.fenledex.shortcutmanager.fragments;

import android.view.View;

class ShareRateLogoutClickListener implements View.OnClickListener {

	final ShareRateFragment fragment;

	ShareRateLogoutClickListener(ShareRateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.logout();
	}
}
