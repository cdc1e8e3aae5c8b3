/*
 * Shows a stored message as a long toast for the fragment's activity when run. As a Runnable, it
 * can be queued onto the main thread, where toasts are created.
 */
package com.fenledex.shortcutmanager.fragments;

import android.widget.Toast;

class ShareRateToastRunnable implements Runnable {

	final ShareRateFragment fragment;
	private final String message;

	ShareRateToastRunnable(ShareRateFragment fragment, String message) {
		this.fragment = fragment;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_LONG)
				.show();		
	}

}
