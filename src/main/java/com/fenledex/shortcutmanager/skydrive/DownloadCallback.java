/*
 * Updates and closes the download's progress dialog. The byte-count overload sets the percentage,
 * the failure overload toasts the message and finishes the activity, and the last overload starts
 * ImportDatabaseTask on the saved file.
 */
package com.fenledex.shortcutmanager.skydrive;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.a.a.bf;
import com.a.a.bh;
import com.a.a.bk;

import java.io.File;

class DownloadCallback implements bh {
   final DownloadClickListener parent;
   private final ProgressDialog dialog;
   private final DialogInterface dialogInterface;
   private final File file;

   DownloadCallback(DownloadClickListener parent, ProgressDialog dialog, DialogInterface dialogInterface, File file) {
      this.parent = parent;
      this.dialog = dialog;
      this.dialogInterface = dialogInterface;
      this.file = file;
   }

   @Override
   public void a(final int totalBytes, final int bytesRemaining, final bf operation) {
      // percentDone gives (total - remaining) / total * 100, so 1000 total and 250 remaining shows
      // 75.
      dialog.setProgress(parent.activity.percentDone(totalBytes, bytesRemaining));
   }

   @Override
   public void a(final bk exception, final bf operation) {
      dialog.dismiss();
      parent.activity.showToast(exception.getMessage());
      parent.activity.finish();
   }

   @Override
   public void a(final bf operation) {
      // This is dismiss, not cancel, so the DownloadCancelListener on this dialog does not run and
      // the activity stays open for the import.
      dialog.dismiss();
      parent.activity.showToast("File downloaded.");
      dialogInterface.cancel();
      new ImportDatabaseTask(parent.activity).execute(file);
   }
}
