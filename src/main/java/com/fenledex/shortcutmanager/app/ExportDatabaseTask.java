/*
 * Copies the app's shortcutz.db from its private databases folder to ShortcutManager/Backup on
 * external storage, replacing any earlier backup. onPreExecute shows a progress dialog on the UI
 * thread. doInBackground does the copy off that thread and reports success as a Boolean.
 * onPostExecute dismisses the dialog and shows a Toast for that result.
 */
package com.fenledex.shortcutmanager.app;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

class ExportDatabaseTask extends AsyncTask<String, Void, Boolean> {

	SDBackupOptions options;
	private final ProgressDialog progressDialog;

	ExportDatabaseTask(SDBackupOptions opt){
		options = opt;
		progressDialog = new ProgressDialog(options);

	}
	// can use UI thread here
	protected void onPreExecute() {
		this.progressDialog.setMessage("Exporting database to SD card -> /ShortcutManager/Backup...");
		this.progressDialog.show();
	}

	// automatically done on worker thread (separate from UI thread)
	protected Boolean doInBackground(final String... args) {


		// The source path is built from the package name by hand rather than asked from the
		// Context.
		File dbFile = 
				new File(Environment.getDataDirectory() + "/data/com.fenledex.shortcutmanager.app/databases/shortcutz.db");


		File exportDir = new File(Environment.getExternalStorageDirectory(), "ShortcutManager/Backup");
		if (!exportDir.exists()) {
			exportDir.mkdirs();
		}
		File file = new File(exportDir, dbFile.getName());

		try {

			// createNewFile does nothing when a backup already exists; the FileOutputStream in
			// copyFile truncates that file before writing.
			file.createNewFile();
			this.copyFile(dbFile, file);
			return true;
		} catch (IOException e) {

			// Any IOException, such as a missing database or unwritable storage, ends the task
			// with false and the failure Toast.
			return false;
		}

	}

	// can use UI thread here
	protected void onPostExecute(final Boolean success) {
		if (this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}
		if (success) {
			Toast.makeText(options, "Export successful! Path, SD card -> ShortcutManager/Backup", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(options, "Export failed", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Replaces dst's content with src through a channel transfer. Both channels are closed even
	 * when opening dst or the transfer throws.
	 */
	void copyFile(File src, File dst) throws IOException {
		FileChannel inChannel = new 
				FileInputStream(src).getChannel();
		FileChannel outChannel = null;
		try
		{
			outChannel = new FileOutputStream(dst).getChannel();

			inChannel.transferTo(0, inChannel.size(), outChannel);
		}
		finally
		{
			if (inChannel != null)
				inChannel.close();
			if (outChannel != null)
				outChannel.close();
		}
	}
}
