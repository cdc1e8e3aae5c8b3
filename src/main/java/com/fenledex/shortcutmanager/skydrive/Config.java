/*
 * The scope names both sign-in click listeners request, passed as a fixed-size list through
 * Arrays.asList.
 */
package com.fenledex.shortcutmanager.skydrive;

/**
 * What the app asks the cloud account for: sign-in, offline use and the files.
 */
final class Config {
	static final String[] SCOPES = { "wl.signin", "wl.basic", "wl.offline_access", "wl.skydrive_update" };
}
