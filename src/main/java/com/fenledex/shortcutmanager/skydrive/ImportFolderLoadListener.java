/*
 * Fills the adapter from the listing's data array, then scans the items in order for a file named
 * shortcutz.db. The first match opens the download dialog with its id and name in a Bundle. No
 * match means no dialog, and a bk only shows its message.
 */
package com.fenledex.shortcutmanager.skydrive;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.a.a.ar;
import com.a.a.bk;

import org.json.JSONObject;

/**
 * Shows the folder's listing and offers its database file for download.
 */
class ImportFolderLoadListener implements ar {
	final SkyDriveImport activity;
	private final ProgressDialog dialog;

	ImportFolderLoadListener(SkyDriveImport activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void a(final JSONObject result) {
		dialog.dismiss();
		activity.items = result.optJSONArray("data");
		activity.adapter.fill(activity.items);
		for (int i = 0; i < activity.adapter.getCount(); i++) {
			SkyDriveObject object = activity.adapter.itemAt(i);
			if (object.getType().equals("file") && object.getName().equals("shortcutz.db")) {
				Bundle args = new Bundle();
				args.putString("id", object.getId());
				args.putString("name", object.getName());
				activity.showDialog(SkyDriveImport.DIALOG_DOWNLOAD_ID, args);
				// Stopping at the first match shows at most one dialog per listing.
				break;
			}
		}
	}

	@Override
	public void a(final bk exception) {
		dialog.dismiss();
		activity.showToast(exception.getMessage());
	}
}
