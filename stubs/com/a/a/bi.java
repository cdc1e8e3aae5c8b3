package com.a.a;

/** An upload made by the cloud client. */
public class bi {
	bi() {
	}

	/** Cancels the upload; the replacement's uploads are over when the call that made them returns. */
	public void a() {
	}
}
