/*
 * Writes, updates and reads rows of the shortcut_details table for ShortcutDetails objects,
 * opening a new ShortcutDbHelper and database in each database method and closing the database
 * before it returns. The fetching insert and the update first call isOnline, then
 * ImageFetcher.fetchBitmap for the shortcut's URL, compress the bitmap to JPEG and Base64-encode
 * it into shortcut_icon. They fall back to DEFAULT_ICON when offline, when the bitmap is null, or
 * on an IllegalStateException or IOException. Inserts set shortcut_click to 1, update matches on
 * shortcut_id, and fetchShortcut returns one row as a string map, or null when none matches.
 */
package com.fenledex.shortcutmanager.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import com.fenledex.shortcutmanager.app.ImageFetcher;
import com.fenledex.shortcutmanager.model.ShortcutDetails;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class ShortcutDao {

    // Fallback icon content stored when no icon can be fetched.
    private static final String DEFAULT_ICON = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAACXBIWXMAAAsSAAALEgHS3X78AAACiElEQVQ4EaVTzU8TURCf2tJuS7tQtlRb6UKBIkQwkRRSEzkQgyEc6lkOKgcOph78Y+CgjXjDs2i44FXY9AMTlQRUELZapVlouy3d7kKtb0Zr0MSLTvL2zb75eL838xtTvV6H/xELBptMJojeXLCXyobnyog4YhzXYvmCFi6qVSfaeRdXdrfaU1areV5KykmX06rcvzumjY/1ggkR3Jh+bNf1mr8v1D5bLuvR3qDgFbvbBJYIrE1mCIoCrKxsHuzK+Rzvsi29+6DEbTZz9unijEYI8ObBgXOzlcrx9OAlXyDYKUCzwwrDQx1wVDGg089Dt+gR3mxmhcUnaWeoxwMbm/vzDFzmDEKMMNhquRqduT1KwXiGt0vre6iSeAUHNDE0d26NBtAXY9BACQyjFusKuL2Ry+IPb/Y9ZglwuVscdHaknUChqLF/O4jn3V5dP4mhgRJgwSYm+gV0Oi3XrvYB30yvhGa7BS70eGFHPoTJyQHhMK+F0ZesRVVznvXw5Ixv7/C10moEo6OZXbWvlFAF9FVZDOqEABUMRIkMd8GnLwVWg9/RkJF9sA4oDfYQAuzzjqzwvnaRUFxn/X2ZlmGLXAE7AL52B4xHgqAUqrC1nSNuoJkQtLkdqReszz/9aRvq90NOKdOS1nch8TpL555WDp49f3uAMXhACRjD5j4ykuCtf5PP7Fm1b0DIsl/VHGezzP1KwOiZQobFF9YyjSRYQETRENSlVzI8iK9mWlzckpSSCQHVALmN9Az1euDho9Xo8vKGd2rqooA8yBcrwHgCqYR0kMkWci08t/R+W4ljDCanWTg9TJGwGNaNk3vYZ7VUdeKsYJGFNkfSzjXNrSX20s4/h6kB81/271ghG17l+rPTAAAAAElFTkSuQmCC";

    /**
     * Shared by all the static methods and reassigned at the start of each database method, so a
     * value left here by an earlier call is never reused.
     */
    private static SQLiteDatabase database;
    private static ShortcutDbHelper dbHelper;

    // Insert the shortcut details into the table along with the icon content.
    // If there is no network available, the default icon is stored.
    public static void insertWithFetchedIcon(Context context, ShortcutDetails shortcutDetails) {

        dbHelper = new ShortcutDbHelper(context);
        database = dbHelper.getWritableDatabase();

        // Every path that doesn't throw assigns this below, including the two caught exception
        // types, so a null is never stored from this method.
        String imgStr = null;

        try {
            // The network check comes first, so an offline device never attempts the fetch and
            // goes straight to the fallback icon.
            if (isOnline(context)) {
                Bitmap iconBitmap = ImageFetcher.fetchBitmap(context, shortcutDetails.getUrl());
                if (iconBitmap != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    iconBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] image = baos.toByteArray();
                    // Base64.DEFAULT inserts line breaks into long output, so the stored text
                    // spans several lines and must be read back with a Base64 decoder.
                    imgStr = Base64.encodeToString(image, Base64.DEFAULT);
                } else {
                    imgStr = DEFAULT_ICON;
                }
            } else {
                imgStr = DEFAULT_ICON;
            }
        } catch (IllegalStateException e) {
            imgStr = DEFAULT_ICON;
            e.printStackTrace();
        } catch (IOException e) {
            imgStr = DEFAULT_ICON;
            e.printStackTrace();
        }

        ContentValues values = new ContentValues();
        values.put("shortcut_name", shortcutDetails.getName());
        values.put("shortcut_category", shortcutDetails.getCategory());
        values.put("shortcut_url", shortcutDetails.getUrl());
        // A new shortcut starts with a click count of 1, not 0.
        values.put("shortcut_click", 1);
        values.put("shortcut_icon", imgStr);
        // insertOrThrow raises an SQLException instead of returning -1 when the row can't be
        // written.
        database.insertOrThrow("shortcut_details", null, values);
        database.close();
    }

    /**
     * Checks Wi-Fi, then mobile data, then whatever network is active, and returns true at the
     * first one found connected or connecting. A null NetworkInfo means that type isn't available
     * and the next check runs.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isConnectedOrConnecting())
            return true;
        networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo != null && networkInfo.isConnectedOrConnecting())
            return true;
        networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    // Insert the shortcut details into the table along with the icon content.
    // Here the icon is already stored in shortcutDetails so that it can be directly used.
    public static void insertWithStoredIcon(Context context, ShortcutDetails shortcutDetails) {

        dbHelper = new ShortcutDbHelper(context);
        database = dbHelper.getWritableDatabase();

        // No network access happens here: the icon string from shortcutDetails is stored as it is,
        // even when null, and the click count is set to 1 as in insertWithFetchedIcon.
        ContentValues values = new ContentValues();
        values.put("shortcut_name", shortcutDetails.getName());
        values.put("shortcut_category", shortcutDetails.getCategory());
        values.put("shortcut_url", shortcutDetails.getUrl());
        values.put("shortcut_click", 1);
        values.put("shortcut_icon", shortcutDetails.getIcon());
        database.insertOrThrow("shortcut_details", null, values);
        database.close();

    }

    // Update the shortcut details into the table along with the icon content.
    // If there is no network available, the default icon is stored.
    public static void updateShortcut(Context context, ShortcutDetails shortcutDetails) {

        dbHelper = new ShortcutDbHelper(context);
        database = dbHelper.getWritableDatabase();

        String imgStr = null;

        try {
            if (isOnline(context)) {
                Bitmap iconBitmap = ImageFetcher.fetchBitmap(context, shortcutDetails.getUrl());
                if (iconBitmap != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    iconBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] image = baos.toByteArray();
                    imgStr = Base64.encodeToString(image, Base64.DEFAULT);
                } else {
                    imgStr = DEFAULT_ICON;
                }
            } else {
                imgStr = DEFAULT_ICON;
            }
        } catch (IllegalStateException e) {
            imgStr = DEFAULT_ICON;
            e.printStackTrace();
        } catch (IOException e) {
            imgStr = DEFAULT_ICON;
            e.printStackTrace();
        }

        // shortcut_click is left out of these values, so an update keeps the stored click count.
        ContentValues values = new ContentValues();
        values.put("shortcut_name", shortcutDetails.getName());
        values.put("shortcut_category", shortcutDetails.getCategory());
        values.put("shortcut_url", shortcutDetails.getUrl());
        values.put("shortcut_icon", imgStr);
        // The id string is the only match. If no row has that id, nothing changes and the returned
        // row count of 0 is not checked.
        database.update("shortcut_details", values, "shortcut_id=?", new String[]{shortcutDetails.getId()});
        database.close();
    }

    /**
     * Looks up the row whose shortcut_id equals the given id and copies four columns into a map
     * under new keys: shortcut_name becomes title, and shortcut_url, shortcut_icon and
     * shortcut_category become url, icon and category. Only the first row is read, and null is
     * returned when no row matches.
     */
    public static HashMap fetchShortcut(Context context, ShortcutDetails shortcutDetails) {

        dbHelper = new ShortcutDbHelper(context);
        database = dbHelper.getReadableDatabase();

        HashMap<String, String> item = null;
        String selectQuery = "SELECT * FROM shortcut_details WHERE shortcut_id=?;";
        Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(shortcutDetails.getId())});
        // The count check guards moveToFirst, so an empty result leaves item null.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            item = new HashMap<>();
            String title = cursor.getString(cursor.getColumnIndex("shortcut_name"));
            String url = cursor.getString(cursor.getColumnIndex("shortcut_url"));
            String icon = cursor.getString(cursor.getColumnIndex("shortcut_icon"));
            String category = cursor.getString(cursor.getColumnIndex("shortcut_category"));
            item.put("title", title);
            item.put("url", url);
            item.put("icon", icon);
            item.put("category", category);
        }
        cursor.close();
        database.close();
        return item;
    }

}
