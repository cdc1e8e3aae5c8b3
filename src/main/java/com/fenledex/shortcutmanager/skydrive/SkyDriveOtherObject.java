/*
 * Holds album, photo, video and audio entries; accept routes them to the visitor's other-object
 * overload.
 */
package com.fenledex.shortcutmanager.skydrive;

import org.json.JSONObject;

public class SkyDriveOtherObject extends SkyDriveObject {
	public SkyDriveOtherObject(final JSONObject json) {
		super(json);
	}

	@Override
	public void accept(SkyDriveObjectVisitor reader) {
		reader.visit(this);
	}

	public static final String TYPE = "others";
}
