/*
 * Builds the drawer menu, wires one listener per entry, and highlights the entry for the page
 * saved under current_page in the ShortcutManager preferences. Listeners call switchFragment,
 * which has DrawerActivity show the page and then reveal the content. refresh relies on entries
 * having been set by onCreateView.
 */
package com.fenledex.shortcutmanager.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenledex.shortcutmanager.R;
import com.fenledex.shortcutmanager.app.DrawerActivity;

/**
 * The drawer's menu: six entries, one for each page, in the order of their current_page numbers.
 */
public class DrawerMenuFragment extends Fragment {

	/**
	 * Must name the same preferences file that current_page is written to; otherwise refresh
	 * always sees the default.
	 */
	String prefsName = "ShortcutManager";
	private ViewGroup entries;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.drawer_menu, container, false);
		entries = (ViewGroup) view;
		view.findViewById(R.id.menu_frequent_links).setOnClickListener(new DrawerFrequentLinksListener(this));
		view.findViewById(R.id.menu_all_category).setOnClickListener(new DrawerAllCategoryListener(this));
		view.findViewById(R.id.menu_import_export).setOnClickListener(new DrawerImportExportListener(this));
		view.findViewById(R.id.menu_backup).setOnClickListener(new DrawerBackupListener(this));
		view.findViewById(R.id.menu_share_rate).setOnClickListener(new DrawerShareRateListener(this));
		view.findViewById(R.id.menu_more_from_us).setOnClickListener(new DrawerMoreFromUsListener(this));
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	/** Marks the entry of the page current_page names. */
	public void refresh() {
		int currentPage = getActivity().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt("current_page", 1);
		for (int i = 0; i < entries.getChildCount(); i++) {
			// Child index i stands for page i + 1. So current_page 3 selects the third child and
			// clears the others, and with no stored value the default 1 marks the first.
			entries.getChildAt(i).setSelected(i + 1 == currentPage);
		}
	}

	/** Shows the page and closes the drawer. */
	void switchFragment(Fragment fragment) {
		DrawerActivity activity = (DrawerActivity) getActivity();
		activity.showFragment(fragment);
		activity.showContent();
	}
}
