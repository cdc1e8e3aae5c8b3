/*
 * A ShortcutListFragment page that lists every shortcut grouped by category. It supplies its own
 * listener classes, and each one is given this fragment so it can call back into the shared list
 * code.
 */
package com.fenledex.shortcutmanager.fragments;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Every shortcut, by category.
 */
public class AllCategoryFragment extends ShortcutListFragment {

	/**
	 * An empty constructor lets the framework recreate the fragment.
	 */
	public AllCategoryFragment() {
	}

	/** How DrawerActivity and the menu make the page; the number changes nothing. */
	public AllCategoryFragment(int mode) {
	}

	@Override
	String order() {
		// Sorts by category first and by name within it, so every Education row comes before any
		// Entertainment row, and each group is in name order.
		return "shortcut_category, shortcut_name";
	}

	@Override
	AdapterView.OnItemClickListener itemClickListener() {
		return new AllCategoryItemClickListener(this);
	}

	@Override
	AdapterView.OnItemLongClickListener itemLongClickListener() {
		return new AllCategoryItemLongClickListener(this);
	}

	@Override
	View.OnClickListener searchListener(EditText searchField, Dialog dialog) {
		return new AllCategorySearchListener(this, searchField, dialog);
	}

	@Override
	View.OnClickListener shareListener(TextView title, TextView url, TextView category, Dialog dialog) {
		return new AllCategoryShareListener(this, title, url, category, dialog);
	}

	@Override
	View.OnClickListener iconSaveListener(TextView title, TextView url, Bitmap icon, Dialog dialog) {
		return new AllCategoryIconSaveListener(this, title, url, icon, dialog);
	}
}
