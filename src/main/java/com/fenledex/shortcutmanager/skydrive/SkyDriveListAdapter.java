/*
 * Holds the current listing as SkyDriveObjects and renders each row through a SkyDriveItemViewer,
 * which reads and writes the shared convertView field. getView sets that field, visits the item
 * and returns what the visitor left there.
 */
package com.fenledex.shortcutmanager.skydrive;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import org.json.JSONArray;

class SkyDriveListAdapter extends BaseAdapter {
	final Activity activity;
	final LayoutInflater inflater;
	View convertView;
	private final ArrayList items;

	public SkyDriveListAdapter(Activity activity, Context context) {
		this.activity = activity;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		items = new ArrayList();
	}

	@Override
	public Object getItem(final int i) {
		return itemAt(i);
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList getItems() {
		return items;
	}

	/** Shows the items of a listing's "data" in place of those shown. */
	void fill(final JSONArray data) {
		// If fromJson meets an unknown type, it throws AssertionError, leaving the list cleared or
		// partly refilled and no change notified.
		items.clear();
		for (int i = 0; i < data.length(); i++) {
			items.add(SkyDriveObject.fromJson(data.optJSONObject(i)));
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public SkyDriveObject itemAt(final int index) {
		return (SkyDriveObject) items.get(index);
	}

	@Override
	public long getItemId(final int i) {
		// The id is the position.
		return i;
	}

	@Override
	public View getView(final int position,
						final View convertView,
						final ViewGroup parent) {
		SkyDriveObject object = itemAt(position);
		this.convertView = convertView;
		object.accept(new SkyDriveItemViewer(this, parent));
		return this.convertView;
	}
}
