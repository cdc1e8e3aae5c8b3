/*
 * Opens the SDBackupOptions activity when the backup screen's button is tapped, using the
 * fragment's activity as the context for the explicit intent.
 */
package com.fenledex.shortcutmanager.fragments;

import android.content.Intent;
import android.view.View;

import com.fenledex.shortcutmanager.app.SDBackupOptions;

class BackupSdOptionsListener implements View.OnClickListener{
		
	final BackupFragment fragment;

	BackupSdOptionsListener(BackupFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent backupOptionsIntent = new Intent(fragment.getActivity(), SDBackupOptions.class);
		fragment.startActivity(backupOptionsIntent);
		}
}
