package com.a.a;

/** The cloud client's failure, with what went wrong as its message. */
public class bk extends Exception {
	public bk(String message) {
		super(message);
	}
}
