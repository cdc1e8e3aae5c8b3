package com.fenledex.shortcutmanager.app;

import android.app.Application;

import com.a.a.ae;
import com.a.a.ap;
import com.a.a.bd;

/**
 * Application-wide holder for three stores set from elsewhere. Only the secondary store can be
 * read back.
 */
public class ShortcutManagerApp extends Application {	
	private ae primaryStore;
	private ap secondaryStore;
	private bd tertiaryStore;

	public ap getConnectClient() {
		return secondaryStore;
	}

	public void setAuthClient(ae primaryStore) {
		this.primaryStore = primaryStore;
	}

	public void setSecondaryStore(ap secondaryStore) {
		this.secondaryStore = secondaryStore;
	}

	public void setTertiaryStore(bd tertiaryStore) {
		this.tertiaryStore = tertiaryStore;
	}

}
