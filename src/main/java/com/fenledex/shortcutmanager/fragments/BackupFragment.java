/*
 * Shows the backup page and gives each of its two buttons a listener holding this fragment: one
 * for the SD card and one for SkyDrive.
 */
package com.fenledex.shortcutmanager.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenledex.shortcutmanager.R;

/**
 * Leads to the SD card and the SkyDrive backup options.
 */
public class BackupFragment extends Fragment {

	public BackupFragment() {
	}

	/** How the menu makes the page; the number changes nothing. */
	public BackupFragment(int mode) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.backup, container, false);
		view.findViewById(R.id.sd_backup).setOnClickListener(new BackupSdOptionsListener(this));
		view.findViewById(R.id.skydrive_backup).setOnClickListener(new BackupSkyDriveOptionsListener(this));
		return view;
	}
}
