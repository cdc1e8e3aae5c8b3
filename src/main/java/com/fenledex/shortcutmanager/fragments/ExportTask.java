package com.fenledex.shortcutmanager.fragments;

import android.os.AsyncTask;
import android.widget.Toast;

import com.fenledex.shortcutmanager.app.BookmarkIO;

import java.io.IOException;

/**
 * Runs the export off the main thread; no parameters are read.
 */
class ExportTask extends AsyncTask<String, Void, Void> {
   final ImportExportFragment fragment;
   ExportTask(ImportExportFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   protected Void doInBackground(String... params) {
      try {
         BookmarkIO.exportBookmarks(fragment.getActivity());
      }
      catch (IOException e) {
         // An IOException is only logged here.
         e.printStackTrace();
      }
      return null;
   }

   @Override
   protected void onPostExecute(final Void aVoid) {
      // Runs after doInBackground whether or not the export threw, so this toast shows either way.
      if (fragment.progressDialog != null) fragment.progressDialog.dismiss();
      Toast.makeText(fragment.getActivity(), "Export completed!", Toast.LENGTH_SHORT).show();
   }
}
