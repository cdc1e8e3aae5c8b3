/*
 * Installs a downloaded file as the app's shortcutz.db by copying it over the database path in the
 * app data directory. It then runs the helper's onUpgrade from 1 to 2 on the copy and toasts the
 * result. A progress dialog covers the work from onPreExecute to showResult.
 */
package com.fenledex.shortcutmanager.skydrive;

import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.fenledex.shortcutmanager.database.ShortcutDbHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

class ImportDatabaseTask extends AsyncTask<Object, Void, Boolean> {
   final SkyDriveImport activity;
   private final ProgressDialog progressDialog;

   ImportDatabaseTask(SkyDriveImport activity) {
      this.activity = activity;
      progressDialog = new ProgressDialog(activity);
   }

   @Override
   protected void onPreExecute() {
      progressDialog.setMessage("Importing database from SD card -> ShortcutManagerBackUp/...");
      progressDialog.show();
   }

   @Override
   protected Boolean doInBackground(Object... params) {
      File sourceFile = (File) params[0];
      // The result of mkdirs is not checked, so a folder that can't be made surfaces below as an
      // IOException from createNewFile.
      File targetFolder = new File(Environment.getDataDirectory() + "/data/com.fenledex.shortcutmanager.app/databases/");
      if (!targetFolder.exists()) {
         targetFolder.mkdirs();
      }
      File targetFile = new File(targetFolder, "shortcutz.db");
      try {
         // createNewFile does nothing when the file exists; the FileOutputStream in copyFile then
         // truncates it, so the old database is replaced.
         targetFile.createNewFile();
         copyFile(sourceFile, targetFile);
         // Opens the copied file through the helper and runs its onUpgrade from version 1 to 2
         // before closing the database and the helper.
         ShortcutDbHelper dbHelper = new ShortcutDbHelper(activity);
         SQLiteDatabase database = dbHelper.getWritableDatabase();
         dbHelper.onUpgrade(database, 1, 2);
         database.close();
         dbHelper.close();
         return true;
      } catch (IOException e) {
         // Only IOException maps to false here.
         return false;
      }
   }

   @Override
   protected void onPostExecute(final Boolean result) {
      showResult(result);
   }

   protected void showResult(Boolean result) {
      if (progressDialog.isShowing()) {
         progressDialog.dismiss();
      }
      // Success finishes the activity; on failure it stays open.
      if (result) {
         Toast.makeText(activity, "Import successful!", Toast.LENGTH_SHORT).show();
         activity.finish();
      } else {
         Toast.makeText(activity,
                        "Import failed. May be there is no DB file named shortcutz.db in SD card -> ShortcutManagerBackUp/"
                        , Toast.LENGTH_LONG).show();
      }
   }

   /**
    * One transferTo call from position 0 over the whole source size; both channels are closed in
    * finally, also when opening dst throws.
    */
   void copyFile(File src, File dst) throws IOException {
      // The source is opened before the try, so a missing file throws FileNotFoundException with
      // nothing to close yet, and the target, already created, is left as it was.
      FileChannel inChannel = new FileInputStream(src).getChannel();
      FileChannel outChannel = null;
      try {
         outChannel = new FileOutputStream(dst).getChannel();
         inChannel.transferTo(0, inChannel.size(), outChannel);
      } finally {
         if (inChannel != null) {
            inChannel.close();
         }
         if (outChannel != null) {
            outChannel.close();
         }
      }
   }
}
