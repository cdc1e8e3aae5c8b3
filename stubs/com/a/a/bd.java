package com.a.a;

/** Stand-in for the cloud client's signed-in session, which the cloud client is made from. */
public class bd {
	bd() {
	}
}
