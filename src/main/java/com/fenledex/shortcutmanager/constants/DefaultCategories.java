/*
 * A fixed list of eight category names, used as suggestions when a shortcut is added.
 */
package com.fenledex.shortcutmanager.constants;

/**
 * Categories AddShortcut suggests before those already in the database.
 */
public class DefaultCategories {
	public static final String[] categories = { "Social", "Shopping", "Entertainment", "Sports",
			"Technology", "Education", "Travel", "Work" };
}
