/*
 * A listing item of type file. accept calls the visitor's visit overload for SkyDriveFile, and
 * TYPE holds the matching type string.
 */
package com.fenledex.shortcutmanager.skydrive;

import org.json.JSONObject;

/**
 * Stands for file items.
 */
public class SkyDriveFile extends SkyDriveObject {
	public SkyDriveFile(final JSONObject json) {
		super(json);
	}

	@Override
	public void accept(SkyDriveObjectVisitor reader) {
		reader.visit(this);
	}

	public static final String TYPE = "file";
}
