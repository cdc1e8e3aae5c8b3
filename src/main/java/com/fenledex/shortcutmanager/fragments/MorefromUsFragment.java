/*
 * Displays the static more_from_us layout, with no listeners or state of its own.
 */
package com.fenledex.shortcutmanager.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenledex.shortcutmanager.R;

/**
 * The More from us page.
 */
public class MorefromUsFragment extends Fragment {

	/**
	 * An empty constructor lets the framework recreate the fragment when it restores state.
	 */
	public MorefromUsFragment() {
	}

	/** How the menu makes the page; the number changes nothing. */
	public MorefromUsFragment(int mode) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.more_from_us, container, false);
	}
}
