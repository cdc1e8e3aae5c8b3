/*
 * Opens a titleless dialog listing the backup files returned by SdCardFileScanner, each row
 * showing a file title and a date. Taps on a row go to ImportItemClickListener, which gets this
 * listener and the dialog.
 */
package com.fenledex.shortcutmanager.fragments;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.fenledex.shortcutmanager.R;
import com.fenledex.shortcutmanager.storage.SdCardFileScanner;

import java.util.ArrayList;

class ImportExportFileListener implements View.OnClickListener {
	final ImportExportFragment fragment;

	ImportExportFileListener(ImportExportFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		final Dialog dialog = new Dialog(fragment.getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_import_export_lists);

		DisplayMetrics metrics = new DisplayMetrics();
		fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;

		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

		// The dialog takes the screen width minus 5 percent, truncated to int: 1080 pixels give
		// 1080 - 54.0 = 1026.
		lp.width = (int) (width - (width * .05));
		lp.dimAmount = 0.5f;
		// This assignment replaces any flags already on the window. The dim flag lets dimAmount
		// 0.5 darken what lies behind the dialog by half.
		lp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
				| WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		dialog.getWindow().setAttributes(lp);

		final ListView listView = (ListView) dialog
				.findViewById(R.id.listView1);

		ArrayList data = SdCardFileScanner.listBackupFiles();

		if (data != null && data.size() > 0) {

			// Each entry's FILE_TITLE and DATE_TAKEN values fill the file_title and date views of
			// import_list_item, matched by position in the two arrays.
			SimpleAdapter adapter = new SimpleAdapter(fragment.getActivity(),data, R.layout.import_list_item, new String[] {"FILE_TITLE", "DATE_TAKEN" }, new int[] { R.id.file_title, R.id.date});

			listView.setAdapter(adapter);

			listView.setOnItemClickListener(new ImportItemClickListener(this, dialog));

		} else {
			// With a null or empty list, only a toast is added, and the dialog below is still
			// shown with no rows.
			Toast.makeText(
					fragment.getActivity(),
					"No files found in SDCard>> 'ShortcutManager/Bookmarks' Folder!",
					Toast.LENGTH_SHORT).show();

		}

		dialog.show();

	}
}
