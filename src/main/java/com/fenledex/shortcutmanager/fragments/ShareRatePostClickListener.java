/*
 * Starts a post. It gives the fragment a new session with publish_stream permission, and if the
 * device is online it shows a static progress dialog and calls postContent. Offline, it only shows
 * a toast.
 */
package com.fenledex.shortcutmanager.fragments;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.fenledex.shortcutmanager.facebook.FacebookSession;

class ShareRatePostClickListener implements View.OnClickListener {

	final ShareRateFragment fragment;

	ShareRatePostClickListener(ShareRateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Each tap replaces any earlier session, and this happens before the network check.
		fragment.session = new FacebookSession("YOUR_FACEBOOK_APP_ID", fragment.getActivity(), fragment.getActivity().getApplicationContext(),new String[]{"publish_stream"});
		if (fragment.isOnline(fragment.getActivity())) {
			// The dialog is kept in a static field so the post thread, the cancel listener and the
			// session callback can close it later.
			ShareRateFragment.progressDialog = ProgressDialog.show(fragment.getActivity(),"Posting Content...", "Please Wait");
			fragment.postContent();
		} else {
			Toast.makeText(fragment.getActivity(),"Please check your Internet connection",Toast.LENGTH_LONG).show();
		}
	}
}
