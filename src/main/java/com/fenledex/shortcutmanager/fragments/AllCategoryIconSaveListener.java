/*
 * Handles the save button of an icon dialog in the all-category list. It reads the trimmed title
 * and URL, passes the overlay_7 drawable and the chosen icon to the fragment's composeIcon, then
 * stores the entry and the composed icon and closes the dialog.
 */
package com.fenledex.shortcutmanager.fragments;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import com.fenledex.shortcutmanager.R;

class AllCategoryIconSaveListener implements View.OnClickListener {
	final AllCategoryFragment fragment;
	private final TextView titleView;
	private final TextView urlView;
	private final Bitmap icon;
	private final Dialog dialog;

	AllCategoryIconSaveListener(AllCategoryFragment fragment,
			TextView titleView, TextView urlView, Bitmap icon, Dialog dialog) {
		this.fragment = fragment;
		this.titleView = titleView;
		this.urlView = urlView;
		this.icon = icon;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String titleval = titleView.getText().toString().trim();
		String urlval = urlView.getText().toString().trim();
		
		Bitmap bitmapTop = BitmapFactory.decodeResource(
				fragment.getActivity().getResources(), R.drawable.overlay_7);
		
		Bitmap startIcon=fragment.composeIcon(bitmapTop, icon);

		// The entry is saved before its icon, and both calls get the same trimmed title and URL.
		fragment.saveEntry(titleval, urlval);

		fragment.saveIcon(startIcon, titleval, urlval);
		dialog.dismiss();

	}
}
