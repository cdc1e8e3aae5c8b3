/*
 * A listing item of type folder. accept calls the visitor's visit overload for SkyDriveFolder, and
 * TYPE holds the matching type string.
 */
package com.fenledex.shortcutmanager.skydrive;

import org.json.JSONObject;

/**
 * Stands for folder items.
 */
public class SkyDriveFolder extends SkyDriveObject {
	public SkyDriveFolder(final JSONObject json) {
		super(json);
	}

	@Override
	public void accept(SkyDriveObjectVisitor reader) {
		reader.visit(this);
	}

	public static final String TYPE = "folder";
}
