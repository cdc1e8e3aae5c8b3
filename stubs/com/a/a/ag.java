package com.a.a;

/** Stand-in for the cloud client's sign-in listener: the session is null when not signed in. */
public interface ag {
	void a(boolean connected, bd session);
}
