package com.a.a;

/** A download made by the cloud client. */
public class bf {
	bf() {
	}

	/** Cancels the download; the replacement's downloads are over when the call that made them returns. */
	public void a() {
	}
}
