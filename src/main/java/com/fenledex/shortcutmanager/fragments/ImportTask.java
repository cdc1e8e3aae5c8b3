package com.fenledex.shortcutmanager.fragments;

import android.os.AsyncTask;
import android.widget.Toast;

import com.fenledex.shortcutmanager.app.BookmarkIO;

import java.io.IOException;

class ImportTask extends AsyncTask<String, Void, Void> {
   final ImportExportFragment fragment;
   private boolean failed;

   ImportTask(ImportExportFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   protected Void doInBackground(String... params) {
      // Only the first parameter is read; execute must be given at least one path, or this throws
      // ArrayIndexOutOfBoundsException.
      String filePath = params[0];
      try {
         BookmarkIO.importBookmarks(fragment.getActivity(), filePath);
      } catch (IOException e) {
         e.printStackTrace();
         failed = true;
      }
      return null;
   }

   @Override
   protected void onPostExecute(final Void aVoid) {
      // Runs whether or not the import threw, and the toast says which; the null check covers a
      // task started without the fragment's dialog set.
      if (fragment.progressDialog != null) {
         fragment.progressDialog.dismiss();
      }
      Toast.makeText(fragment.getActivity(), failed ? "Import failed!" : "Import completed!", Toast.LENGTH_SHORT).show();
   }
}
