package com.fenledex.shortcutmanager.skydrive;

import android.view.View;

import java.util.Arrays;

/**
 * On a tap, calls a on the activity's client with the activity, the Config scopes and a new
 * SignInAuthListener that hears the outcome.
 */
class SignInClickListener implements View.OnClickListener {
	final SignInActivity activity;

	SignInClickListener(SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.client.a(activity, Arrays.asList(Config.SCOPES), new SignInAuthListener(activity));
	}
}
