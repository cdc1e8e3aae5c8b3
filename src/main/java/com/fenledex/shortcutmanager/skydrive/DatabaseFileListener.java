/*
 * The JSONObject and the bk are both ignored. Either callback ends in the same uploadDatabase
 * call, so a failed removal does not stop the upload.
 */
package com.fenledex.shortcutmanager.skydrive;

import com.a.a.ar;
import com.a.a.bk;

import org.json.JSONObject;

/**
 * Answers the removal of the earlier backup; with it gone, or none there, the database is uploaded.
 */
class DatabaseFileListener implements ar {
	final SkyDriveActivity activity;

	DatabaseFileListener(SkyDriveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(final JSONObject result) {
		activity.uploadDatabase();
	}

	@Override
	public void a(final bk exception) {
		activity.uploadDatabase();
	}
}
