package net.sourceforge.zbar;

/** Stand-in for ZBar's symbol types (the scanner is a device, not rebuilt). */
public class Symbol {
	public static final int QRCODE = 64;
}
