/*
 * On a listing, stores its data array in the activity and fills the adapter; on a bk, shows its
 * message. Both paths dismiss the progress dialog first.
 */
package com.fenledex.shortcutmanager.skydrive;

import android.app.ProgressDialog;

import com.a.a.ar;
import com.a.a.bk;

import org.json.JSONObject;

/**
 * Shows the folder's listing; the first listing goes on to back the database up.
 */
class FolderLoadListener implements ar {
	final SkyDriveActivity activity;
	private final ProgressDialog dialog;

	FolderLoadListener(SkyDriveActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void a(final JSONObject result) {
		dialog.dismiss();
		activity.items = result.optJSONArray("data");
		activity.adapter.fill(activity.items);
		if (activity.autoLoad) {
			// Cleared before downloadDatabase runs, so only the first listing triggers it and
			// later listings just refresh the adapter.
			activity.autoLoad = false;
			activity.downloadDatabase();
		}
	}

	@Override
	public void a(final bk exception) {
		dialog.dismiss();
		activity.showToast(exception.getMessage());
	}
}
