/*
 * Reads the ShortcutManager/Bookmarks folder under external storage into rows of name and date
 * text, one row for each entry.
 */
package com.fenledex.shortcutmanager.storage;

import android.os.Environment;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

/**
 * Lists the bookmark files in ShortcutManager/Bookmarks on external storage.
 */
public class SdCardFileScanner {

	/**
	 * One row for each file, by name: FILE_TITLE holds its name, DATE_TAKEN its last change.
	 */
	public static ArrayList<HashMap<String, String>> listBackupFiles() {
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		File[] files = new File(Environment.getExternalStorageDirectory(), "ShortcutManager/Bookmarks").listFiles();
		// listFiles gives null when the folder is missing or unreadable, and then the list comes
		// back empty.
		if (files != null) {
			// File sorts by path name, so names come in character order, with uppercase before
			// lowercase.
			Arrays.sort(files);
			for (File file : files) {
				HashMap<String, String> row = new HashMap<String, String>();
				row.put("FILE_TITLE", file.getName());
				// The date is formatted in the device's default locale and time zone.
				row.put("DATE_TAKEN", DateFormat.getDateTimeInstance().format(new Date(file.lastModified())));
				rows.add(row);
			}
		}
		return rows;
	}
}
