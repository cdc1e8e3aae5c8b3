/*
 * Asks for confirmation before exporting the database. With external storage available, it shows a
 * caution dialog whose OK button starts the export through ExportConfirmListener and whose Cancel
 * button does nothing. Without storage, it only shows a Toast.
 */
package com.fenledex.shortcutmanager.app;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class ExportClickListener implements View.OnClickListener{
	
	SDBackupOptions options;
	ExportClickListener(SDBackupOptions opt){
		options = opt;
	}
	
	 public void onClick(View v) {

		 if(options.isStorageAvailable()){


			 AlertDialog alertDialog = new AlertDialog.Builder(
					 options).create();


			 alertDialog.setTitle("Caution!");

			 alertDialog.setMessage("This export will replace if there is any backup file named shortcutz.db inside SD card/ShortcutManager/Backup folder");


			 alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new ExportConfirmListener(ExportClickListener.this));

			 alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new ExportCancelListener(ExportClickListener.this));

			 alertDialog.show();


		 }else{

			 Toast.makeText(options, "External storage is not available, unable to export data.", Toast.LENGTH_SHORT).show();

		 }

	 }
}
