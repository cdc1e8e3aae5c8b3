/*
 * Handles the OK button of the download prompt. It shows a cancelable horizontal progress dialog,
 * saves the file named in the dialog arguments under external storage, and links the dialog's
 * cancel to the request; any exception closes the dialog and toasts its message.
 */
package com.fenledex.shortcutmanager.skydrive;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;

import com.a.a.bf;

import java.io.File;
import java.io.IOException;

class DownloadClickListener implements DialogInterface.OnClickListener {
	final SkyDriveImport activity;
	private final Bundle args;

	DownloadClickListener(SkyDriveImport activity, Bundle args) {
		this.activity = activity;
		this.args = args;
	}

	@Override
	public void onClick(final DialogInterface dialogInterface, final int i) {
		ProgressDialog progressDialog = new ProgressDialog(activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("Downloading...");
		progressDialog.setCancelable(true);
		progressDialog.show();

		String fileId = args.getString("id");
		String fileName = args.getString("name");
		try {
			File baseDir = Environment.getExternalStorageDirectory();
			File targetFile = new File(baseDir, fileName);
			// Rejects names that resolve outside baseDir, such as "../x"; the catch closes the
			// dialog, as no download follows.
			if (!isInside(baseDir, targetFile)) {
				throw new IOException("Invalid file name: " + fileName);
			}
			// The request path is the id plus "/content"; the callback gets both dialogs and the
			// target file so it can close them and import the file.
			final bf downloadTask = activity.client.a(fileId + "/content", targetFile,
											new DownloadCallback(this, progressDialog, dialogInterface, targetFile));
			// Attached only after the request returns, because the listener needs its result.
			progressDialog.setOnCancelListener(new DownloadCancelListener(this, downloadTask));
		} catch (Exception e) {
			e.printStackTrace();
			progressDialog.dismiss();
			activity.showToast(e.getMessage());
		}
	}

	/**
	 * Compares canonical paths with a separator appended to the base. With base /sdcard, "a.db"
	 * passes, "../x" resolves to /x and fails, and /sdcardx/y also fails.
	 */
	private static boolean isInside(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return filePath.startsWith(prefix);
	}
}
