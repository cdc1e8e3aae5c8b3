/*
 * Passed to FacebookSession.login; onLoginFailure carries the error text to show.
 */
package com.fenledex.shortcutmanager.facebook;

/**
 * Told how a Facebook login ended.
 */
public interface FacebookSessionCallback {
	void onLoginSuccess();

	void onLoginFailure(String error);
}
