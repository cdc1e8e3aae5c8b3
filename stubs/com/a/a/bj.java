package com.a.a;

/** Listener of an upload: progress, failure and completion. */
public interface bj {
	void a(int totalBytes, int bytesRemaining, bi operation);

	void a(bk exception, bi operation);

	void a(bi operation);
}
