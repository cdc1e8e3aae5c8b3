package com.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the cloud client's sign-in (a sign-in service, not rebuilt): signing in always
 * succeeds, and the app stays signed in until its data is cleared.
 */
public class ae {
	private final SharedPreferences store;

	public ae(Context context, String clientId) {
		store = context.getSharedPreferences("com.a.a.auth", Context.MODE_PRIVATE);
	}

	/** Tells the listener whether the app is signed in already, with its session when it is. */
	public void a(Iterable<String> scopes, ag listener) {
		boolean signedIn = store.getBoolean("signed_in", false);
		listener.a(signedIn, signedIn ? new bd() : null);
	}

	/** Signs in and hands the new session to the listener. */
	public void a(Activity activity, Iterable<String> scopes, ag listener) {
		store.edit().putBoolean("signed_in", true).commit();
		listener.a(true, new bd());
	}
}
