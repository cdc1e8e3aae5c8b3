/*
 * Switches the drawer's content to the frequent-links list after saving 1 as current_page in the
 * private preferences file named by the drawer's prefsName.
 */
package com.fenledex.shortcutmanager.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class DrawerFrequentLinksListener implements View.OnClickListener {
	final DrawerMenuFragment fragment;

	DrawerFrequentLinksListener(DrawerMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences pref = fragment.getActivity().getSharedPreferences(fragment.prefsName, Context.MODE_PRIVATE); 
		SharedPreferences.Editor editor = pref.edit();
	    editor.putInt("current_page", 1);     
	    // commit is synchronous, so the saved page value is written before the new fragment
	    // replaces the current one.
	    editor.commit(); 
	    FrequentLinksFragment newContent = new FrequentLinksFragment(0);
		if (newContent != null) {
			fragment.switchFragment(newContent);
		}
	}
}
