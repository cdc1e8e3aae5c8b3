/*
 * Opens a tapped row's URL through an ACTION_VIEW intent, so the system picks the app, after
 * recording a visit under that row's id.
 */
package com.fenledex.shortcutmanager.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenledex.shortcutmanager.R;
import com.fenledex.shortcutmanager.database.BookmarkQuery;
import com.fenledex.shortcutmanager.model.ShortcutDetails;

class AllCategoryItemClickListener implements AdapterView.OnItemClickListener {
	final AllCategoryFragment fragment;

	AllCategoryItemClickListener(AllCategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		TextView urlView =   ((TextView) view
				.findViewById(R.id.url));
		
		String url=urlView.getText().toString();
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		}
		ShortcutDetails sd = new ShortcutDetails();
		// The row id is the shortcut id, and the visit is recorded before the browser opens.
		sd.setId(id + "");
		BookmarkQuery.recordVisit(fragment.getActivity(), sd);
		Intent subIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(url));
		fragment.startActivity(subIntent);
		
	}
}
