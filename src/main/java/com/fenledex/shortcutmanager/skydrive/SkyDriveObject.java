/*
 * Wraps one listing entry's JSON and picks the subclass by its "type". Folder and file get their
 * own classes; album, photo, video and audio become SkyDriveOtherObject; any other value,
 * including a missing one, throws AssertionError.
 */
package com.fenledex.shortcutmanager.skydrive;

import org.json.JSONObject;

@SuppressWarnings("ALL")
public abstract class SkyDriveObject {
	public static SkyDriveObject fromJson(final JSONObject json) {
		String type = json.optString("type");

		SkyDriveObject skyDriveObject;
		if (type.equals("folder")) {
			skyDriveObject = new SkyDriveFolder(json);
		} else if (type.equals("file")) {
			skyDriveObject = new SkyDriveFile(json);
		} else if (type.equals("album")) {
			skyDriveObject = new SkyDriveOtherObject(json);
		} else if (type.equals("photo")) {
			skyDriveObject = new SkyDriveOtherObject(json);
		} else if (type.equals("video")) {
			skyDriveObject = new SkyDriveOtherObject(json);
		} else if (type.equals("audio")) {
			skyDriveObject = new SkyDriveOtherObject(json);
		} else {
			// Thrown explicitly, so it fires even when assertions are disabled.
			throw new AssertionError("Unknown SkyDriveObject type");
		}

		return skyDriveObject;

	}

	protected final JSONObject json;

	public SkyDriveObject(final JSONObject json) {
		assert json != null;

		this.json = json;
	}

	public abstract void accept(final SkyDriveObjectVisitor visitor);

	public String getId() {
		// optString returns "" for a missing key, so these getters never return null;
		// getDescription is the exception.
		return json.optString("id");
	}

	public String getName() {
		return json.optString("name");
	}

	public String getDescription() {
		return json.isNull("description") ? null : json.optString("description");
	}

	public String getType() {
		return json.optString("type");
	}
}
