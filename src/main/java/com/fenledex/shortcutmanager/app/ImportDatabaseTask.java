/*
 * Restores shortcutz.db from ShortcutManager/Backup on external storage over the app's own
 * database file, then has ShortcutDbHelper run its onUpgrade. The progress dialog brackets the
 * work: it is shown before doInBackground and dismissed in onPostExecute, which also shows a Toast
 * for the Boolean result.
 */
package com.fenledex.shortcutmanager.app;

import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import com.fenledex.shortcutmanager.database.ShortcutDbHelper;

class ImportDatabaseTask extends AsyncTask<String, Void, Boolean> {

	SDBackupOptions options;
	private final ProgressDialog progressDialog;

	ImportDatabaseTask(SDBackupOptions opt){
		options = opt;
		progressDialog = new ProgressDialog(options);

	}

	// can use UI thread here
	protected void onPreExecute() {
		this.progressDialog.setMessage("Importing database from SD card -> ShortcutManager/Backup...");
		this.progressDialog.show();
	}

	protected Boolean doInBackground(final String... args) {
		File dbFile = 
				new File(Environment.getExternalStorageDirectory()+"/ShortcutManager/Backup/shortcutz.db");


		// The databases folder is created if absent, such as before the app has opened any
		// database.
		String parentDir = Environment.getDataDirectory() + "/data/com.fenledex.shortcutmanager.app/databases/";

		File databaseDir = 
				new File(parentDir);
		if (!databaseDir.exists()) {
			databaseDir.mkdirs();
		}

		File file = new File(databaseDir, "shortcutz.db");
		try {


			file.createNewFile();
			// A missing backup makes copyFile throw at FileInputStream, before the destination is
			// opened. The current database content is then left as it was, and the task returns
			// false.
			this.copyFile(dbFile, file);

			ShortcutDbHelper dbHelper = new ShortcutDbHelper(options);

			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// onUpgrade is called directly with versions 1 and 2 on the database the helper opens
			// after the copy.
			dbHelper.onUpgrade(db, 1, 2);
			db.close();
			dbHelper.close();

			return true;
		} catch (IOException e) {

			return false;
		}

	}

	// can use UI thread here
	protected void onPostExecute(final Boolean success) {
		if (this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}
		if (success) {
			Toast.makeText(options, "Import successful!", Toast.LENGTH_SHORT).show();

		} else {
			Toast.makeText(options, "Import failed. May be there is no DB file named shortcutz.db in SD card -> ShortcutManager/Backup/", Toast.LENGTH_LONG).show();

		}
	}

	/**
	 * Replaces dst's content with all of src through a channel transfer starting at offset 0.
	 */
	void copyFile(File src, File dst) throws IOException {
		FileChannel inChannel = new 
				FileInputStream(src).getChannel();
		FileChannel outChannel = new
				FileOutputStream(dst).getChannel();
		try
		{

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
