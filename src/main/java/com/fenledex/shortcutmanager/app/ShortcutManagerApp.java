package com.fenledex.shortcutmanager.app;

import android.app.Application;

import com.a.a.ae;
import com.a.a.ap;
import com.a.a.bd;

/**
 * Application-wide holder for the cloud's sign-in client, connect client and session, set from
 * elsewhere. Only the connect client can be read back.
 */
public class ShortcutManagerApp extends Application {	
	private ae authClient;
	private ap connectClient;
	private bd session;

	public ap getConnectClient() {
		return connectClient;
	}

	public void setAuthClient(ae authClient) {
		this.authClient = authClient;
	}

	public void setConnectClient(ap connectClient) {
		this.connectClient = connectClient;
	}

	public void setSession(bd session) {
		this.session = session;
	}

}
