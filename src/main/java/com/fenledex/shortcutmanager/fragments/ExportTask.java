/*
 * Runs the bookmark export on a background thread, then, back on the UI thread, closes the
 * fragment's progress dialog and toasts success or failure.
 */
package com.fenledex.shortcutmanager.fragments;

import android.os.AsyncTask;
import android.widget.Toast;

import com.fenledex.shortcutmanager.app.BookmarkIO;

import java.io.IOException;

class ExportTask extends AsyncTask<String, Void, Void> {
   final ImportExportFragment fragment;
   /**
    * Set only in doInBackground when the export throws IOException, and read in onPostExecute,
    * which AsyncTask runs after it.
    */
   private boolean failed;
   ExportTask(ImportExportFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   protected Void doInBackground(String... params) {
      try {
         BookmarkIO.exportBookmarks(fragment.getActivity());
      }
      catch (IOException e) {
         e.printStackTrace();
         failed = true;
      }
      return null;
   }

   @Override
   protected void onPostExecute(final Void aVoid) {
      // Runs after doInBackground whether or not the export threw; the toast says which.
      if (fragment.progressDialog != null) fragment.progressDialog.dismiss();
      Toast.makeText(fragment.getActivity(), failed ? "Export failed!" : "Export completed!", Toast.LENGTH_SHORT).show();
   }
}
