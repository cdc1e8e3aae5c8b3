package com.a.a;

/** Listener of a download: progress, failure and completion. */
public interface bh {
	void a(int totalBytes, int bytesRemaining, bf operation);

	void a(bk exception, bf operation);

	void a(bf operation);
}
