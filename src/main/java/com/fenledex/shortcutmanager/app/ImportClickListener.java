package com.fenledex.shortcutmanager.app;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

/**
 * Asks for confirmation before importing, because the import overwrites the app's database with
 * the backup shortcutz.db.
 */
class ImportClickListener implements View.OnClickListener{
	SDBackupOptions options;
	ImportClickListener(SDBackupOptions opt){
		options = opt;
	}
	 public void onClick(View v) {

		 // Storage is checked first, so no dialog is shown when the import could not run.
		 if(options.isStorageAvailable()){


			 AlertDialog alertDialog = new AlertDialog.Builder(
					 options).create();


			 alertDialog.setTitle("Caution!");

			 alertDialog.setMessage("Make sure that you have the latest database file, " +
			 "and is named as \"shortcutz.db\" inside SD card/ShortcutManager/Backup folder");


			 alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "I have latest", new ImportConfirmListener(ImportClickListener.this));

			 alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new ImportCancelListener(ImportClickListener.this));

			 alertDialog.show();


		 }else{

			 Toast.makeText(options, "External storage is not available, unable to import data.", Toast.LENGTH_SHORT).show();

		 }

	 }
}
