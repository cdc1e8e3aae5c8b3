/*
 * Dismisses the activity's progress dialog, then passes the bd to connect when connected is true,
 * or shows the buttons when it is false.
 */
package com.fenledex.shortcutmanager.skydrive;

import com.a.a.ag;
import com.a.a.bd;

/**
 * Connects once signed in; otherwise offers the sign-in button.
 */
class ImportAuthListener implements ag {
	final ImportSignInActivity activity;

	ImportAuthListener(ImportSignInActivity activity) {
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
