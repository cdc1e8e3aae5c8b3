/*
 * Static helpers the Robolectric tests share: they drive the main looper while the app's
 * background work finishes, start the drawer screen and switch its pages, fake mounted storage and
 * Wi-Fi, insert shortcuts, and read rows back through the app's own database helper. waitFor is
 * the hub. nextStarted and the tests' toast checks poll through it, so anything the app posts to
 * the main thread runs while a condition is awaited. addShortcut always turns the network off, so
 * a test that needs network must call setOnline(true) after its last addShortcut.
 */
package com.fenledex.shortcutmanager;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import com.fenledex.shortcutmanager.app.DrawerActivity;
import com.fenledex.shortcutmanager.database.ShortcutDao;
import com.fenledex.shortcutmanager.database.ShortcutDbHelper;
import com.fenledex.shortcutmanager.model.ShortcutDetails;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** What the tests share: waiting for the app's background work, storage, network and rows. */
public final class TestSupport {

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper, with delayed work, until done holds; background tasks run meanwhile. */
	public static void waitFor(BooleanSupplier done) {
		// The deadline is 15 seconds of wall-clock time, checked before each round. A condition
		// that is already true skips the loop and only gets the final idle.
		for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean(); ) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			// idleFor moves the fake clock 100 ms and runs due main-looper work, so postDelayed
			// callbacks fire too; the 10 ms real sleep gives background threads time to post their
			// results.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// A last idle runs anything still queued on the main looper, so callers see its effects
		// once the condition holds.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The activity's next started intent, once its background work has started one. */
	public static Intent nextStarted(Activity activity) {
		// The array cell lets the lambda keep the intent it found, since a captured local must be
		// effectively final. getNextStartedActivity removes what it returns, so the first non-null
		// value has to be kept there.
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	public static DrawerActivity startDrawer() {
		DrawerActivity activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();
		// setup runs create, start and resume; the extra idle then runs what those steps posted to
		// the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Taps the drawer menu's entry, then lets the page show and the menu refresh. */
	public static void showPage(DrawerActivity drawer, int entry) {
		drawer.findViewById(entry).performClick();
		// It idles for 60 ms of fake time rather than doing a plain idle, so callbacks posted with
		// a short delay also run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
	}

	public static void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Links ANDROID_DATA/data/<package> to the app's data folder, where a device keeps it. */
	public static void linkDataDir() throws Exception {
		Path link = Environment.getDataDirectory().toPath().resolve("data/" + app().getPackageName());
		Files.createDirectories(link.getParent());
		// Deleting first keeps a link left by an earlier call from making createSymbolicLink fail.
		Files.deleteIfExists(link);
		Files.createSymbolicLink(link, Paths.get(app().getApplicationInfo().dataDir));
	}

	/** Wi-Fi connected, or no network at all. */
	public static void setOnline(boolean online) {
		ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Offline, null is set for both Wi-Fi and mobile and as the active network, so the device
		// looks fully disconnected.
		NetworkInfo wifi = online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null;
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(manager).setActiveNetworkInfo(wifi);
	}

	/** Adds a shortcut offline, so with the default icon. */
	public static void addShortcut(String name, String url, String category) {
		setOnline(false);
		ShortcutDetails details = new ShortcutDetails();
		details.setName(name);
		details.setUrl(url);
		details.setCategory(category);
		ShortcutDao.insertWithFetchedIcon(app(), details);
	}

	/** The first column of each row the query gives. */
	public static List<String> rows(String sql, String... args) {
		// Each call opens its own helper and cursor, and try-with-resources closes both. An empty
		// result gives an empty list, and a NULL column value is added as null.
		List<String> values = new ArrayList<String>();
		try (ShortcutDbHelper helper = new ShortcutDbHelper(app());
				Cursor cursor = helper.getReadableDatabase().rawQuery(sql, args)) {
			while (cursor.moveToNext()) {
				values.add(cursor.getString(0));
			}
		}
		return values;
	}
}
