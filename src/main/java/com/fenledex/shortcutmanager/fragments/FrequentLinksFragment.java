/*
 * The ShortcutListFragment page shown first, ordering shortcuts by click count. It supplies its
 * own listener classes, each given this fragment so it can call back into the shared list code.
 */
package com.fenledex.shortcutmanager.fragments;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The start page: every shortcut, the most clicked first.
 */
public class FrequentLinksFragment extends ShortcutListFragment {

	/**
	 * An empty constructor lets the framework recreate the fragment.
	 */
	public FrequentLinksFragment() {
	}

	/** How DrawerActivity and the menu make the page; the number changes nothing. */
	public FrequentLinksFragment(int mode) {
	}

	@Override
	String order() {
		// shortcut_click is the column recordVisit raises, so a shortcut clicked 7 times lists
		// above one clicked 3 times. Rows with equal counts come in no set order.
		return "shortcut_click DESC";
	}

	@Override
	AdapterView.OnItemClickListener itemClickListener() {
		return new FrequentLinksItemClickListener(this);
	}

	@Override
	AdapterView.OnItemLongClickListener itemLongClickListener() {
		return new FrequentLinksItemLongClickListener(this);
	}

	@Override
	View.OnClickListener searchListener(EditText searchField, Dialog dialog) {
		return new FrequentLinksSearchListener(this, searchField, dialog);
	}

	@Override
	View.OnClickListener shareListener(TextView title, TextView url, TextView category, Dialog dialog) {
		return new FrequentLinksShareListener(this, title, url, category, dialog);
	}

	@Override
	View.OnClickListener iconSaveListener(TextView title, TextView url, Bitmap icon, Dialog dialog) {
		return new FrequentLinksIconSaveListener(this, title, url, icon, dialog);
	}
}
