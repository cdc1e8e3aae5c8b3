/*
 * Turns a tap in the file chooser into an import: the tapped row's title becomes the path given to
 * an ImportTask, under a progress dialog.
 */
package com.fenledex.shortcutmanager.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenledex.shortcutmanager.app.R;

/**
 * Starts an import of the file whose name is shown in the tapped row, then closes the chooser
 * dialog.
 */
class ImportItemClickListener implements AdapterView.OnItemClickListener {
   final ImportExportFileListener owner;
   private final Dialog dialog;

   ImportItemClickListener(ImportExportFileListener owner, Dialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   @Override
   public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
      // The text shown in the row's file_title view is what ImportTask passes to importBookmarks
      // as its path.
      TextView tvBookmark = ((TextView) view.findViewById(R.id.file_title));
      String selectedFile = tvBookmark.getText().toString();
      // Stored on the fragment before the task starts, because ImportTask.onPostExecute dismisses
      // whatever that field holds.
      owner.fragment.progressDialog = ProgressDialog.show(owner.fragment.getActivity(),
                                                          "Importing..", "Please Wait...", true, false);
      new ImportTask(owner.fragment).execute(selectedFile);
      dialog.dismiss();
   }
}
