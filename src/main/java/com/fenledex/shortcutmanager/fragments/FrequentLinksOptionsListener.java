/*
 * Acts on the choice made in a frequent-links row's long-press menu. It shows details for the
 * shortcut id, opens AddShortcut to edit it, or deletes it and reloads the list in "all" mode.
 */
package com.fenledex.shortcutmanager.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.fenledex.shortcutmanager.app.AddShortcut;
import com.fenledex.shortcutmanager.database.BookmarkQuery;
import com.fenledex.shortcutmanager.model.ShortcutDetails;

class FrequentLinksOptionsListener implements DialogInterface.OnClickListener {
	final FrequentLinksItemLongClickListener parent;
	private final CharSequence[] options;
	private final String itemId;

	FrequentLinksOptionsListener(FrequentLinksItemLongClickListener parent, CharSequence[] options, String itemId) {
		this.parent = parent;
		this.options = options;
		this.itemId = itemId;
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {

		// item indexes the same array the menu shows, so the label picks the branch. Any label
		// other than View Details or Edit, here only Delete, falls through to removal.
		String selected = (String) options[item];
		if (selected.equals("View Details")) {
			parent.fragment.showDetails(itemId);
		} else if (selected.equals("Edit")) {
			Toast.makeText(parent.fragment.getActivity(),
					"Clicked Edit", Toast.LENGTH_SHORT).show();
			Intent it = new Intent();
			it.putExtra("type", "Edit");
			it.putExtra("id", itemId);
			it.setClass(parent.fragment.getActivity(), AddShortcut.class);
			// Request code 1; the result comes back to the fragment's onActivityResult.
			parent.fragment.startActivityForResult(it, 1);
		} else {
			ShortcutDetails sd = new ShortcutDetails();
			sd.setId(itemId);
			BookmarkQuery.deleteShortcut(parent.fragment.getActivity(), sd);

			parent.fragment.reload("all");

		}

	}
}
