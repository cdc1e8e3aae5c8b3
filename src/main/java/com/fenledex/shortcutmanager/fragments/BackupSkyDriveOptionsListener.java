/*
 * Opens the SkyDriveBackupOptions activity when its button on the backup screen is tapped, with
 * the fragment's activity as the context for the explicit intent.
 */
package com.fenledex.shortcutmanager.fragments;

import android.content.Intent;
import android.view.View;

import com.fenledex.shortcutmanager.app.SkyDriveBackupOptions;

class BackupSkyDriveOptionsListener implements View.OnClickListener{
	
	final BackupFragment fragment;

	BackupSkyDriveOptionsListener(BackupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent backupOptionsIntent = new Intent(fragment.getActivity(), SkyDriveBackupOptions.class);
		fragment.startActivity(backupOptionsIntent);
	}
}
