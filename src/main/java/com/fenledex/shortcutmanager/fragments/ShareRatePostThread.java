/*
 * Posts a fixed invitation message through the fragment's session, running as its own thread. It
 * then closes the shared progress dialog and shows the returned text or an error message.
 */
package com.fenledex.shortcutmanager.fragments;

import android.util.Log;

class ShareRatePostThread extends Thread {

	final ShareRateFragment fragment;

	ShareRatePostThread(ShareRateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		String msg = "Hi, I am using this great new application  'ShortcutManager' I am sure this app will be very helpful for you. Just click the link below to start the download.";
		try {
			String output = fragment.session.postMessage(msg);
			if (output != null) {
				if (ShareRateFragment.progressDialog != null) {
					ShareRateFragment.progressDialog.dismiss();
				}
				fragment.showMessage(output);
			}

		} catch (Exception e) {
			// Any exception is logged, the progress dialog is closed, and a fixed error message is
			// shown.
			Log.e("FacebookSample", "Error sending msg", e);
			if (ShareRateFragment.progressDialog != null) {
				ShareRateFragment.progressDialog.dismiss();
			}
			fragment.showMessage("Error in Posting ");

		}
	}

}
