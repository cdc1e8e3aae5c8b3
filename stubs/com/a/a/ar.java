package com.a.a;

import org.json.JSONObject;

/** Listener of a cloud listing or deletion: its JSON answer, or its failure. */
public interface ar {
	void a(JSONObject result);

	void a(bk exception);
}
