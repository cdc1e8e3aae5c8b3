package com.fenledex.shortcutmanager.fragments;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class AllCategoryItemLongClickListener implements
		AdapterView.OnItemLongClickListener {
	final AllCategoryFragment fragment;

	AllCategoryItemLongClickListener(AllCategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> list, View view, int position,
			long id) {
		// The row id is the shortcut's id.
		String shortcutId = String.valueOf(id);
		// These labels are the keys AllCategoryOptionsListener matches on, so renaming one changes
		// which branch runs.
		final CharSequence[] options = { "View Details", "Edit", "Delete" };

		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
		builder.setTitle("Choose Filter Option");
		builder.setItems(options, new AllCategoryOptionsListener(this,options,shortcutId));

		AlertDialog alert = builder.create();
		alert.show();
		// true consumes the long press, so lifting the finger does not tap the row too.
		return true;
	}
}
