/*
 * Runs a search from the frequent-links search dialog by storing the trimmed text on the fragment
 * and reloading it in search mode.
 */
package com.fenledex.shortcutmanager.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class FrequentLinksSearchListener implements View.OnClickListener {
	final FrequentLinksFragment fragment;
	private final EditText searchField;
	private final Dialog dialog;

	FrequentLinksSearchListener(FrequentLinksFragment fragment,
			EditText searchField, Dialog dialog) {
		this.fragment = fragment;
		this.searchField = searchField;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		fragment.searchText = searchField.getText().toString().trim();

		// Input of only spaces trims to "" and skips the reload, but still overwrites searchText.
		// The dialog closes either way.
		if (fragment.searchText != null && !fragment.searchText.equals("")) {
			fragment.reload("search");
		}
		dialog.dismiss();
	}
}
