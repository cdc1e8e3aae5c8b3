/*
 * On a click, shows a non-cancelable indeterminate progress dialog on the fragment and starts an
 * ExportTask, whose onPostExecute dismisses that dialog and toasts the result.
 */
package com.fenledex.shortcutmanager.fragments;

import android.app.ProgressDialog;
import android.view.View;

class ExportClickListener implements View.OnClickListener {
   final ImportExportFragment fragment;

   ExportClickListener(ImportExportFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(final View v) {
      fragment.progressDialog = ProgressDialog.show(fragment.getActivity(),
                                                    "Exporting..", "Please Wait...", true, false);
      new ExportTask(fragment).execute();
   }
}
