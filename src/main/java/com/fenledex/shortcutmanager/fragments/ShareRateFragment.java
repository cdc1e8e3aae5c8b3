/*
 * Drives the share page. onCreateView builds the FacebookSession and wires the login, logout and
 * post buttons to listeners that hold this fragment. postContent either asks for confirmation or
 * logs in first. The confirm listener receives the chosen action, and publishContent starts a
 * ShareRatePostThread so that work runs off the UI thread. Messages come back through showMessage,
 * which moves to the UI thread.
 */
package com.fenledex.shortcutmanager.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenledex.shortcutmanager.R;
import com.fenledex.shortcutmanager.database.ShortcutDao;
import com.fenledex.shortcutmanager.facebook.FacebookSession;

/**
 * Logs in to Facebook, out of it, and shares the app on the user's wall after a confirmation.
 */
public class ShareRateFragment extends Fragment {

	static ProgressDialog progressDialog;
	FacebookSession session;

	public ShareRateFragment() {
	}

	/** How the menu makes the page; the number changes nothing. */
	public ShareRateFragment(int mode) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The session is created only here, so login, logout and postContent need the view to have
		// been created first.
		session = new FacebookSession("YOUR_FACEBOOK_APP_ID", getActivity(), getActivity().getApplicationContext(), new String[]{"publish_stream"});
		View view = inflater.inflate(R.layout.share_rate, container, false);
		view.findViewById(R.id.login).setOnClickListener(new ShareRateLoginClickListener(this));
		view.findViewById(R.id.logout).setOnClickListener(new ShareRateLogoutClickListener(this));
		view.findViewById(R.id.post).setOnClickListener(new ShareRatePostClickListener(this));
		return view;
	}

	/** A login that succeeds asks to post. */
	void login() {
		session.login(new ShareRateSessionCallback(this));
	}

	void logout() {
		session.logout();
		showMessage("Logged out");
	}

	boolean isOnline(Context context) {
		return ShortcutDao.isOnline(context);
	}

	/** Asks to post, logging in first when needed. */
	void postContent() {
		if (session.isLoggedIn()) {
			showConfirmDialog('f');
		} else {
			login();
		}
	}

	void publishContent() {
		new ShareRatePostThread(this).start();
	}

	/** Shows the message as a toast from any thread. */
	void showMessage(String message) {
		// runOnUiThread runs the toast at once when called on the UI thread and queues it
		// otherwise, so any thread can call this method.
		getActivity().runOnUiThread(new ShareRateToastRunnable(this, message));
	}

	void showConfirmDialog(char action) {
		AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
		dialog.setTitle("Share");
		dialog.setMessage("Post about ShortcutManager on your Facebook wall?");
		// The positive button passes action on to ShareRateConfirmListener; Cancel reaches only
		// ShareRateCancelListener.
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new ShareRateConfirmListener(this, action));
		dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new ShareRateCancelListener(this));
		dialog.show();
	}
}
