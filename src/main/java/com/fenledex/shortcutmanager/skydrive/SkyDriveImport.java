/*
 * Browses folder listings for import. onStart loads the home folder, and navigateTo requests a
 * folder's files through an ImportFolderLoadListener. The download prompt built in onCreateDialog
 * starts the download on OK or finishes the activity on Cancel.
 */
package com.fenledex.shortcutmanager.skydrive;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import com.a.a.ap;
import com.fenledex.shortcutmanager.app.R;
import com.fenledex.shortcutmanager.app.ShortcutManagerApp;

import java.util.Stack;

import org.json.JSONArray;

@SuppressWarnings("ALL")
public class SkyDriveImport extends ListActivity {
	/**
	 * Package-visible, so other classes here can call showDialog with this id and a bundle holding
	 * the file's "id" and "name".
	 */
	static final int DIALOG_DOWNLOAD_ID = 0;
	private static final String HOME_FOLDER = "me/skydrive";
	public static final String EXTRA_PATH = "path";
	String currentFolder;

	ap client;
	SkyDriveListAdapter adapter;
	Stack history;
	JSONArray items;
	int index;
	boolean loading;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_file_list);

		index = 0;
		loading = false;

		history = new Stack();
		adapter = new SkyDriveListAdapter(this, this);

		setListAdapter(adapter);
		client = ((ShortcutManagerApp) getApplication()).getConnectClient();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes in both branches; only the return value differs, false with an empty
		// history and true otherwise.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (history.isEmpty()) {
				finish();
				return false;
			} else {
				finish();
				return true;
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		navigateTo(HOME_FOLDER);
	}

	final void navigateTo(final String folderId) {
		assert folderId != null;

		currentFolder = folderId;
		ProgressDialog progressDialog = ProgressDialog.show(this, "", "Loading. Please wait...", true);

		client.b(folderId + "/files", new ImportFolderLoadListener(this, progressDialog));
	}

	final void showToast(final String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	final int percentDone(final int totalBytes, final int bytesRemaining) {
		// Same formula as in SkyDriveActivity: 2000 total with 500 remaining gives 75, which
		// DownloadCallback shows on the progress bar.
		return (int) ((totalBytes - bytesRemaining) / (float) totalBytes * 100.0f);
	}

	@Override
	protected Dialog onCreateDialog(final int id, final Bundle args) {
		AlertDialog dialog = null;
		switch (id) {
		case DIALOG_DOWNLOAD_ID:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Download").setMessage("This file will be downloaded to the sdcard.").setPositiveButton("OK", new DownloadClickListener(this, args)).setNegativeButton("Cancel", new CancelClickListener(this));
			dialog = builder.create();
		}
		if (dialog != null) {
			// Removing the dialog on dismiss makes the next showDialog rebuild it, so a later
			// file's args replace the first file's.
			dialog.setOnDismissListener(new DialogDismissListener(this, id));
		}
		return dialog;
	}
}
