/*
 * Runs when the download progress dialog is cancelled: it calls a() on the object returned by the
 * request, then finishes the activity.
 */
package com.fenledex.shortcutmanager.skydrive;

import android.content.DialogInterface;

import com.a.a.bf;

class DownloadCancelListener implements DialogInterface.OnCancelListener {
   final DownloadClickListener parent;
   private final bf task;

   DownloadCancelListener(DownloadClickListener parent, bf task) {
      this.parent = parent;
      this.task = task;
   }

   @Override
   public void onCancel(final DialogInterface dialogInterface) {
      task.a();
      parent.activity.finish();
   }
}
