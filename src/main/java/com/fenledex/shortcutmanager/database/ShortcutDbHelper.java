/*
 * Creates and opens the shortcutz.db SQLite file through SQLiteOpenHelper, building the single
 * shortcut_details table on first open; ShortcutDao reads and writes that table by column name.
 */
package com.fenledex.shortcutmanager.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ShortcutDbHelper extends SQLiteOpenHelper {
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases. onUpgrade is
     * empty, so the table would keep its current columns.
     */
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "shortcutz.db";

    public ShortcutDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // shortcut_type has a default, so ShortcutDao's inserts satisfy NOT NULL even though they
        // never set that column.
        db.execSQL("CREATE TABLE shortcut_details(" +
                "shortcut_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "shortcut_name TEXT,shortcut_url REAL, " +
                "shortcut_icon VARCHAR, " +
                "shortcut_click REAL, " +
                "shortcut_type VARCHAR NOT NULL  DEFAULT public, " +
                "shortcut_category TEXT)");
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only one schema version exists.
    }
}
