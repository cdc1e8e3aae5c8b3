/*
 * Runs SQL on shortcut_details through a new ShortcutDbHelper on every call. The three queries
 * return live cursors, and the caller closes them when done. The two writes open a writable
 * database, run one statement keyed by the shortcut's id, then close it. An id that matches no row
 * changes nothing.
 */
package com.fenledex.shortcutmanager.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenledex.shortcutmanager.model.ShortcutDetails;

/**
 * Reads and changes shortcut rows. The query methods leave the database open for the cursor they
 * return.
 */
public class BookmarkQuery {

	/** Each category once, in shortcut_category. */
	public static Cursor queryCategories(Context context) {
		return new ShortcutDbHelper(context).getReadableDatabase().rawQuery(
				"SELECT DISTINCT shortcut_category FROM shortcut_details ORDER BY shortcut_category", null);
	}

	/** The URL, icon and name of each shortcut in the category. */
	public static Cursor queryBookmarks(Context context, String category) {
		return new ShortcutDbHelper(context).getReadableDatabase().rawQuery(
				"SELECT shortcut_url, shortcut_icon, shortcut_name FROM shortcut_details WHERE shortcut_category=?",
				new String[] { category });
	}

	/**
	 * The shortcuts in the given order, with shortcut_id as _id for list adapters. A search keeps
	 * the rows whose name, URL or category holds it; null keeps every row.
	 */
	public static Cursor queryShortcuts(Context context, String search, String orderBy) {
		// ?1 is one numbered parameter used three times, so a single wrapped search text fills all
		// three LIKE tests. For example "shop" becomes %shop% and matches a category of Shopping,
		// since SQLite's LIKE ignores ASCII case.
		String where = search == null ? ""
				: " WHERE shortcut_name LIKE ?1 OR shortcut_url LIKE ?1 OR shortcut_category LIKE ?1";
		return new ShortcutDbHelper(context).getReadableDatabase().rawQuery(
				"SELECT shortcut_id AS _id, * FROM shortcut_details" + where + " ORDER BY " + orderBy,
				search == null ? null : new String[] { "%" + search + "%" });
	}

	/** Counts one more click on the shortcut with this id. */
	public static void recordVisit(Context context, ShortcutDetails shortcutDetails) {
		SQLiteDatabase database = new ShortcutDbHelper(context).getWritableDatabase();
		database.execSQL("UPDATE shortcut_details SET shortcut_click=shortcut_click+1 WHERE shortcut_id=?",
				new Object[] { shortcutDetails.getId() });
		database.close();
	}

	public static void deleteShortcut(Context context, ShortcutDetails shortcutDetails) {
		SQLiteDatabase database = new ShortcutDbHelper(context).getWritableDatabase();
		database.delete("shortcut_details", "shortcut_id=?", new String[] { shortcutDetails.getId() });
		database.close();
	}
}
