package com.fenledex.shortcutmanager.skydrive;

import android.view.View;

import java.util.Arrays;

/**
 * On a tap, calls a on the activity's client with the activity, the Config scopes and a new
 * ImportAuthListener, which later hears whether the user connected.
 */
class ImportSignInClickListener implements View.OnClickListener {
	final ImportSignInActivity activity;

	ImportSignInClickListener(ImportSignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.client.a(activity, Arrays.asList(Config.SCOPES), new ImportAuthListener(activity));
	}
}
