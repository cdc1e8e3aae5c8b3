/*
 * Shares a shortcut as plain text. It reads the title, URL and category from the details dialog,
 * shows them in a toast, and offers an ACTION_SEND intent through a chooser before closing the
 * dialog.
 */
package com.fenledex.shortcutmanager.fragments;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class AllCategoryShareListener implements View.OnClickListener {

	final AllCategoryFragment fragment;
	private final TextView titleView;
	private final TextView urlView;
	private final TextView categoryView;
	private final Dialog dialog;

	AllCategoryShareListener(AllCategoryFragment fragment, TextView titleView,
			TextView urlView, TextView categoryView, Dialog dialog) {
		this.fragment = fragment;
		this.titleView = titleView;
		this.urlView = urlView;
		this.categoryView = categoryView;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String titleval = titleView.getText().toString().trim();
		String urlval = urlView.getText().toString().trim();
		// The category appears only in the toast and is not part of the shared text.
		String categoryval = categoryView.getText().toString().trim();
		Toast.makeText(
				fragment.getActivity(),
				"titleval" + titleval + "::urlval::" + urlval + "::categoryval::"
						+ categoryval, Toast.LENGTH_SHORT).show();

		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("text/plain");

		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"URL Share via ShortcutManager");

		// For title Docs and URL a.com, the body is Docs, then a line "url : a.com", then a line
		// "Shared via ShortcutManager". The spaces around each part are kept.
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, titleval
				+ " " + "\n url : " + urlval + " " + "\n Shared via ShortcutManager  ");

		try {
			fragment.startActivity(Intent.createChooser(emailIntent, "Share URL"));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(fragment.getActivity(),
					"There are no email clients installed.", Toast.LENGTH_SHORT)
					.show();
		}
		dialog.dismiss();
	}
}
