/*
 * Handles a tap in the scanned-URL dialog: the tapped index selects the entry in cs, and that text
 * replaces AddShortcut's URL field.
 */
package com.fenledex.shortcutmanager.app;

import android.content.DialogInterface;
import android.widget.EditText;

class CategoryClickListener implements DialogInterface.OnClickListener {
	final AddShortcut owner;
	private final CharSequence[] cs;

	CategoryClickListener(AddShortcut addShortcut, CharSequence[] cs) {
		this.owner=addShortcut;
		this.cs=cs;
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {
		String selectedItem=(String)cs[item];
		// The field is looked up again and stored back on the owner before it is written.
		owner.urlField=(EditText)owner.findViewById(R.id.EditUrl);
		owner.urlField.setText(selectedItem);
	}	
	
}
