package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the GCM client library's service (the push service is not rebuilt): it hands a
 * registration to onRegistered, keeping its id, and a pushed message to onMessage.
 */
public abstract class GCMBaseIntentService extends IntentService {
	public static final String TAG = "GCMBaseIntentService";
	static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String EXTRA_REGISTRATION_ID = "registration_id";

	protected GCMBaseIntentService() {
		super(TAG);
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
		// Registration replies always reach onRegistered here; the library calls onError or
		// onUnregistered for error or unregistered replies.
		if (ACTION_REGISTRATION.equals(intent.getAction())) {
			String regId = intent.getStringExtra(EXTRA_REGISTRATION_ID);
			GCMRegistrar.store(this).edit().putString(EXTRA_REGISTRATION_ID, regId).commit();
			onRegistered(this, regId);
		} else {
			onMessage(this, intent);
		}
	}

	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onError(Context context, String errorId);

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);
}
