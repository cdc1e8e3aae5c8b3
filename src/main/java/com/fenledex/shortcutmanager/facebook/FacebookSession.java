/*
 * Wraps a FacebookClient built from an app id and a context, plus the activity and permissions
 * that every logIn call reuses. Each method forwards to the client. login reports success to its
 * callback as soon as logIn returns, and postMessage turns the id that post returns into display
 * text.
 */
package com.fenledex.shortcutmanager.facebook;

import android.app.Activity;
import android.content.Context;

import com.facebook.FacebookClient;

import java.io.IOException;

/**
 * The user's Facebook login and feed. The login outlives the session object, so a new session
 * finds the user still logged in.
 */
public class FacebookSession {
	private final FacebookClient client;
	private final Activity activity;
	private final String[] permissions;

	public FacebookSession(String appId, Activity activity, Context context, String[] permissions) {
		client = new FacebookClient(appId, context);
		this.activity = activity;
		this.permissions = permissions;
	}

	public boolean isLoggedIn() {
		return client.isLoggedIn();
	}

	public void login(FacebookSessionCallback callback) {
		client.logIn(activity, permissions);
		callback.onLoginSuccess();
	}

	public void logout() {
		client.logOut();
	}

	/**
	 * Posts the message to the user's feed and returns the text to show for it.
	 */
	public String postMessage(String message) throws IOException {
		return "Posted to your wall. Post id: " + client.post(message);
	}
}
