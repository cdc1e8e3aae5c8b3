/*
 * Switches the drawer's content to the import/export screen after saving 3 as current_page in the
 * private preferences file named by the drawer's prefsName.
 */
package com.fenledex.shortcutmanager.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class DrawerImportExportListener implements View.OnClickListener {
	final DrawerMenuFragment fragment;

	DrawerImportExportListener(DrawerMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences pref = fragment.getActivity().getSharedPreferences(fragment.prefsName, Context.MODE_PRIVATE); 
		SharedPreferences.Editor editor = pref.edit();
	    editor.putInt("current_page", 3);     
	    // commit writes synchronously, so the stored page is in place before the fragment switch.
	    editor.commit(); 
	    ImportExportFragment newContent = new ImportExportFragment(1);
		if (newContent != null) {
			fragment.switchFragment(newContent);
		}
	}
}
