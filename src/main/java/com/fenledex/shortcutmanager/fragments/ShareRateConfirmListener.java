/*
 * Closes the confirmation dialog and, only when built with action 'f', asks the fragment to
 * publish its content. Any other action code just closes the dialog.
 */
package com.fenledex.shortcutmanager.fragments;

import android.content.DialogInterface;

class ShareRateConfirmListener implements DialogInterface.OnClickListener {
	final ShareRateFragment fragment;
	private final char action;

	ShareRateConfirmListener(ShareRateFragment fragment, char action) {
		this.fragment = fragment;
		this.action = action;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (action == 'f') {
			fragment.publishContent();
		}

	}

}
