/*
 * Declares visit overloads, one per item kind, which each object's accept method picks.
 */
package com.fenledex.shortcutmanager.skydrive;

public interface SkyDriveObjectVisitor {
	public abstract void visit(SkyDriveOtherObject other);

	public abstract void visit(SkyDriveFile file);

	public abstract void visit(SkyDriveFolder folder);
}
