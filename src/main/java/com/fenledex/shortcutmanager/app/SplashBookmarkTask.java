/*
 * Imports the bookmark file named by the first argument in the background after a one-second
 * pause. Then, on the UI thread, it dismisses the splash progress dialog, records
 * NOTFIRSTTIME_STATUS as true and opens DrawerActivity.
 */
package com.fenledex.shortcutmanager.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.IOException;

class SplashBookmarkTask extends AsyncTask <String, Void, Void> 
{

	SplashView splashView;
	SplashBookmarkTask(SplashView sv){
		splashView = sv;


	}



	protected Void importDefaultBookmarks(String... params) 
	{

		String fileName = params[0];
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		try {
			BookmarkIO.importBookmarks(splashView, fileName);
		} catch (IOException e) {
			// An IOException is only printed, so onPostExecute still runs and marks the first run
			// as done.
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) 
	{
		if(splashView.progressDialog!=null){
			splashView.progressDialog.dismiss();
		}
		Toast.makeText(splashView.getApplicationContext(), "Completed!", Toast.LENGTH_SHORT).show();
		SharedPreferences sp = splashView.getApplicationContext().getSharedPreferences("ShortcutManager", android.content.Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("NOTFIRSTTIME_STATUS", true);
		// commit writes the flag synchronously, before the next activity starts.
		editor.commit();

		Intent intent = new Intent(splashView, DrawerActivity.class);


		splashView.startActivity(intent);

	}



	@Override
	protected Void doInBackground(String... params) {
		return importDefaultBookmarks(params);
	}

}
