/*
 * Dismisses SignInActivity's progress dialog, then hands the bd to connect if connected is true,
 * or shows the buttons if it is false.
 */
package com.fenledex.shortcutmanager.skydrive;

import com.a.a.ag;
import com.a.a.bd;

/**
 * Connects once signed in; otherwise offers the sign-in button.
 */
class SignInAuthListener implements ag {
	final SignInActivity activity;

	SignInAuthListener(SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(final boolean connected, final bd session) {
		activity.progressDialog.dismiss();
		if (connected) {
			activity.connect(session);
		} else {
			activity.showButtons();
		}
	}
}
