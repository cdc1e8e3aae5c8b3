/*
 * Shows the import and export buttons, each with a listener that holds this fragment.
 */
package com.fenledex.shortcutmanager.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenledex.shortcutmanager.R;

/**
 * Imports a bookmark file from ShortcutManager/Bookmarks, or exports the shortcuts to one.
 */
public class ImportExportFragment extends Fragment {

	ProgressDialog progressDialog;

	/**
	 * An empty constructor lets the framework recreate the fragment after a configuration change
	 * or process death.
	 */
	public ImportExportFragment() {
	}

	/** How the menu makes the page; the number changes nothing. */
	public ImportExportFragment(int mode) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated without attaching, since the fragment manager places the returned
		// view.
		View view = inflater.inflate(R.layout.import_export, container, false);
		view.findViewById(R.id.import_bookmarks).setOnClickListener(new ImportExportFileListener(this));
		view.findViewById(R.id.export_bookmarks).setOnClickListener(new ExportClickListener(this));
		return view;
	}
}
