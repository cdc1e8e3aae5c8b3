/*
 * Browses a folder listing and exchanges the app's database with it. onStart loads the home
 * folder, and navigateTo records currentFolder and requests that folder's files through a
 * FolderLoadListener. uploadDatabase sends the local shortcutz.db to currentFolder, and
 * downloadDatabase finds shortcutz.db in items and passes its id to the client with a
 * DatabaseFileListener.
 */
package com.fenledex.shortcutmanager.skydrive;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import com.a.a.ap;
import com.a.a.bi;
import com.fenledex.shortcutmanager.app.R;
import com.fenledex.shortcutmanager.app.ShortcutManagerApp;

import java.io.File;
import java.util.Stack;

import org.json.JSONArray;

@SuppressWarnings("ALL")
public class SkyDriveActivity extends ListActivity {
   private static final int DIALOG_DOWNLOAD_ID = 0;
   private static final String HOME_FOLDER = "me/skydrive";
   public static final String EXTRA_PATH = "path";
   String currentFolder;

   ap client;
   SkyDriveListAdapter adapter;
   Stack history;
   /**
    * Read by downloadDatabase, which calls items.length() and so needs it set first.
    */
   JSONArray items;
   int index;
   boolean loading;
   boolean autoLoad;

   @Override
   protected void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView(R.layout.activity_file_list);

      index = 0;
      loading = false;
      autoLoad = true;

      history = new Stack();
      adapter = new SkyDriveListAdapter(this, this);

      setListAdapter(adapter);
      client = ((ShortcutManagerApp) getApplication()).getConnectClient();
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back finishes in both branches; the return is false with an empty history and true
      // otherwise, which tells the framework whether the key was handled.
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

      // Set before the request, so uploadDatabase targets the folder last asked for; with
      // HOME_FOLDER the request path is "me/skydrive/files".
      currentFolder = folderId;
      ProgressDialog progressDialog = ProgressDialog.show(this, "", "Loading. Please wait...", true);

      client.b(folderId + "/files", new FolderLoadListener(this, progressDialog));
   }

   final void showToast(final String message) {
      Toast.makeText(this, message, Toast.LENGTH_LONG).show();
   }

   final int percentDone(final int totalBytes, final int bytesRemaining) {
      // The float division avoids integer truncation: 400 total with 100 remaining gives 300 / 400
      // * 100 = 75. A total of 0 with 0 remaining gives NaN, which the cast turns into 0.
      return (int) ((totalBytes - bytesRemaining) / (float) totalBytes * 100.0f);
   }

   final ProgressDialog showProgress(final String title, final String message, final boolean cancelable) {
      // The boolean reaches the indeterminate parameter of ProgressDialog.show; it does not set
      // cancelability.
      return ProgressDialog.show(this, title, message, cancelable);
   }

   public void uploadDatabase() {
      File dbFile = new File(Environment.getDataDirectory() + "/data/com.fenledex.shortcutmanager.app/databases/shortcutz.db");
      ProgressDialog progressDialog = new ProgressDialog(this);
      progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
      progressDialog.setMessage("Uploading...");
      progressDialog.setCancelable(true);
      progressDialog.show();
      // This is the same database path that ImportDatabaseTask writes; the returned object is kept
      // only for UploadCancelListener.
      final bi uploadTask = client.a(currentFolder, dbFile.getName(), dbFile, new UploadListener(this, progressDialog));
      progressDialog.setOnCancelListener(new UploadCancelListener(this, uploadTask));

   }

   public void downloadDatabase() {
      String fileId = "";
      // Takes the first file entry named shortcutz.db; with no match, fileId keeps its initial
      // value. fromJson throws AssertionError on an unknown type, which ends the scan.
      for (int i = 0; i < items.length(); i++) {
         SkyDriveObject object = SkyDriveObject.fromJson(items.optJSONObject(i));
         if (object.getType().equals("file") && object.getName().equals("shortcutz.db")) {
            fileId = object.getId();
            break;
         }
      }
      client.a(fileId, new DatabaseFileListener(this));
   }
}
