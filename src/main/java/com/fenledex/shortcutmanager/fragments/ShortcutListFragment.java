/*
 * Base for the shortcut list pages. onCreateView wires the list to listeners the subclass
 * supplies, and reload fills it with a queryShortcuts cursor sorted by the subclass's order(). Add
 * starts AddShortcut with request code 1, and its result reloads every row. showDetails fills a
 * dialog from ShortcutDao.fetchShortcut. Putting a shortcut on the home screen takes saveEntry,
 * then saveIcon.
 */
package com.fenledex.shortcutmanager.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.fenledex.shortcutmanager.R;
import com.fenledex.shortcutmanager.app.AddShortcut;
import com.fenledex.shortcutmanager.database.BookmarkQuery;
import com.fenledex.shortcutmanager.database.ShortcutDao;
import com.fenledex.shortcutmanager.model.ShortcutDetails;

import java.util.HashMap;

/**
 * A page listing shortcuts in its own order, with add, search, details, share and home-screen
 * entries. Each page hands out its own listeners.
 */
public abstract class ShortcutListFragment extends Fragment implements View.OnClickListener {

	/**
	 * Read by reload("search") as the filter; a null value there lists every row.
	 */
	String searchText;
	private ListView listView;
	/**
	 * Built by saveEntry and sent by saveIcon; null until saveEntry first runs.
	 */
	private Intent homeEntry;

	/** The SQL order of the rows. */
	abstract String order();

	abstract AdapterView.OnItemClickListener itemClickListener();

	abstract AdapterView.OnItemLongClickListener itemLongClickListener();

	abstract View.OnClickListener searchListener(EditText searchField, Dialog dialog);

	abstract View.OnClickListener shareListener(TextView title, TextView url, TextView category, Dialog dialog);

	abstract View.OnClickListener iconSaveListener(TextView title, TextView url, Bitmap icon, Dialog dialog);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.shortcut_list, container, false);
		listView = (ListView) view.findViewById(R.id.list);
		listView.setOnItemClickListener(itemClickListener());
		listView.setOnItemLongClickListener(itemLongClickListener());
		view.findViewById(R.id.add).setOnClickListener(this);
		view.findViewById(R.id.search).setOnClickListener(this);
		// Runs after listView is assigned, because reload sets the adapter on it.
		reload("all");
		return view;
	}

	/** Add opens AddShortcut, Search the search dialog. */
	@Override
	public void onClick(View v) {
		// Only add and search use this listener, so any other id is treated as search.
		if (v.getId() == R.id.add) {
			Intent it = new Intent(getActivity(), AddShortcut.class);
			it.putExtra("type", "Add");
			// Request code 1 is the value onActivityResult checks before reloading the list.
			startActivityForResult(it, 1);
		} else {
			Dialog dialog = new Dialog(getActivity());
			dialog.setTitle("Search");
			dialog.setContentView(R.layout.search_dialog);
			EditText searchField = (EditText) dialog.findViewById(R.id.search_text);
			dialog.findViewById(R.id.search_go).setOnClickListener(searchListener(searchField, dialog));
			dialog.show();
		}
	}

	/** "search" lists the rows matching searchText, anything else every row. */
	void reload(String mode) {
		// The column lists map by position: shortcut_name to title, shortcut_url to url,
		// shortcut_category to category. Flag 0 registers no content observer, so changes appear
		// only on the next reload.
		listView.setAdapter(new SimpleCursorAdapter(getActivity(), R.layout.shortcut_row,
				BookmarkQuery.queryShortcuts(getActivity(), mode.equals("search") ? searchText : null, order()),
				new String[] { "shortcut_name", "shortcut_url", "shortcut_category" },
				new int[] { R.id.title, R.id.url, R.id.category }, 0));
	}

	/** Request code 1, an add or an edit, changed the rows. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is ignored, so even a cancelled add reloads, and the reload drops any
		// search filter.
		if (requestCode == 1) {
			reload("all");
		}
	}

	void showDetails(String id) {
		ShortcutDetails shortcutDetails = new ShortcutDetails();
		shortcutDetails.setId(id);
		HashMap<String, String> row = ShortcutDao.fetchShortcut(getActivity(), shortcutDetails);

		Dialog dialog = new Dialog(getActivity());
		dialog.setTitle("Details");
		dialog.setContentView(R.layout.shortcut_details);
		TextView title = (TextView) dialog.findViewById(R.id.details_title);
		TextView url = (TextView) dialog.findViewById(R.id.details_url);
		TextView category = (TextView) dialog.findViewById(R.id.details_category);
		title.setText(row.get("title"));
		url.setText(row.get("url"));
		category.setText(row.get("category"));
		// The icon column holds Base64 text. decodeByteArray returns null for bytes that are not
		// an image, which leaves the view empty.
		byte[] image = Base64.decode(row.get("icon"), Base64.DEFAULT);
		Bitmap icon = BitmapFactory.decodeByteArray(image, 0, image.length);
		((ImageView) dialog.findViewById(R.id.details_icon)).setImageBitmap(icon);

		// The listeners get the TextViews themselves and the decoded Bitmap, not copies of their
		// text.
		dialog.findViewById(R.id.details_share).setOnClickListener(shareListener(title, url, category, dialog));
		dialog.findViewById(R.id.details_home).setOnClickListener(iconSaveListener(title, url, icon, dialog));
		dialog.show();
	}

	/** The icon scaled to the overlay's size, with the overlay drawn over it. */
	Bitmap composeIcon(Bitmap overlay, Bitmap icon) {
		// The result takes the overlay's size. With a 96 by 96 overlay, a 16 by 16 icon is
		// stretched to fill all of it, then the overlay is drawn on top, so the icon shows only
		// through the overlay's clear pixels.
		Bitmap composed = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(composed);
		canvas.drawBitmap(icon, null, new Rect(0, 0, overlay.getWidth(), overlay.getHeight()), null);
		canvas.drawBitmap(overlay, 0, 0, null);
		return composed;
	}

	/** The home-screen entry: the title, opening the URL. */
	void saveEntry(String title, String url) {
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		}
		homeEntry = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		homeEntry.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
		homeEntry.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/** Puts the entry saveEntry made for this title and URL on the home screen, with the icon. */
	void saveIcon(Bitmap icon, String title, String url) {
		// Each call puts the new icon in place of the previous one on the same intent, and sends
		// the entry the last saveEntry built.
		homeEntry.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
		getActivity().sendBroadcast(homeEntry);
	}
}
