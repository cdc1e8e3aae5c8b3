/*
 * doInBackground builds the ap off the UI thread and keeps the bd in a field, since onPostExecute
 * receives only the ap. On the UI thread, onPostExecute dismisses connectDialog and opens
 * SkyDriveImport. finish follows startActivity so Back does not return to sign-in.
 */
package com.fenledex.shortcutmanager.skydrive;

import android.content.Intent;
import android.os.AsyncTask;

import com.a.a.ap;
import com.a.a.bd;

/**
 * Makes the cloud client from the session, hands both to the application, then opens the listing
 * in place of the sign-in screen.
 */
class ImportConnectTask extends AsyncTask<bd, Void, ap> {
	final ImportSignInActivity activity;
	private bd session;

	ImportConnectTask(ImportSignInActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ap doInBackground(bd... params) {
		session = params[0];
		return new ap(session);
	}

	@Override
	protected void onPostExecute(ap client) {
		activity.app.setConnectClient(client);
		activity.app.setSession(session);
		activity.connectDialog.dismiss();
		activity.startActivity(new Intent(activity, SkyDriveImport.class));
		activity.finish();
	}
}
