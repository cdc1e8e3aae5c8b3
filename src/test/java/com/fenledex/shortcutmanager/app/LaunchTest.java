/*
 * Tests of the app's start and main screen: SplashView's first-launch import and its launch
 * counter, the drawer menu that swaps fragments into content_frame and records the page, the back
 * button's return to Frequent Links, and the PrivateShortcuts screen. The 'ShortcutManager'
 * preferences are the shared state. SplashView reads NOTFIRSTTIME_STATUS and launch_count, and
 * DrawerActivity writes current_page, so tests seed or read these through the prefs field.
 */
package com.fenledex.shortcutmanager.app;

import static com.fenledex.shortcutmanager.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenledex.shortcutmanager.R;
import com.fenledex.shortcutmanager.fragments.AllCategoryFragment;
import com.fenledex.shortcutmanager.fragments.BackupFragment;
import com.fenledex.shortcutmanager.fragments.FrequentLinksFragment;
import com.fenledex.shortcutmanager.fragments.ImportExportFragment;
import com.fenledex.shortcutmanager.fragments.MorefromUsFragment;
import com.fenledex.shortcutmanager.fragments.ShareRateFragment;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start, the main screen and its drawer menu, and PrivateShortcuts. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	/**
	 * Robolectric gives each test a fresh application, so the prefs and database start empty
	 * unless a test seeds them.
	 */
	private final SharedPreferences prefs = app().getSharedPreferences("ShortcutManager", Context.MODE_PRIVATE);

	@Test
	public void firstLaunchImportsTheBundledBookmarksThenOpensTheMainScreen() {
		SplashView splash = Robolectric.buildActivity(SplashView.class).setup().get();
		// A dialog is showing while the bundled bookmarks are imported.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// nextStarted waits until the import is done and the main screen has been started, so the
		// checks below see the end state.
		Intent next = nextStarted(splash);
		assertEquals(DrawerActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("Completed!", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(prefs.getBoolean("NOTFIRSTTIME_STATUS", false));
		// The first launch counts as 1.
		assertEquals(1, prefs.getInt("launch_count", 0));
		assertEquals(Arrays.asList("News", "Reference", "Search"),
				rows("SELECT DISTINCT shortcut_category FROM shortcut_details ORDER BY 1"));
		assertEquals(Arrays.asList("www.bing.com", "www.google.com"),
				rows("SELECT shortcut_url FROM shortcut_details WHERE shortcut_category='Search' ORDER BY 1"));
	}

	@Test
	public void laterLaunchesGoStraightToTheMainScreenAndTheLaunchCountWraps() {
		// Setting NOTFIRSTTIME_STATUS skips the import. With the count seeded at 9, the next
		// launch takes it to 10.
		prefs.edit().putBoolean("NOTFIRSTTIME_STATUS", true).putInt("launch_count", 9).commit();
		SplashView splash = Robolectric.buildActivity(SplashView.class).setup().get();
		assertEquals(DrawerActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
		assertEquals(10, prefs.getInt("launch_count", 0));
		// The flag alone keeps the bundled bookmarks out.
		assertTrue(rows("SELECT shortcut_id FROM shortcut_details").isEmpty());

		// The launch after 10 resets the count to 0. Using -1 as the default proves that 0 was
		// actually stored.
		Robolectric.buildActivity(SplashView.class).setup();
		assertEquals(0, prefs.getInt("launch_count", -1));
	}

	@Test
	public void mainScreenShowsFrequentLinksAndTheHomeButtonTogglesTheDrawer() {
		DrawerActivity drawer = startDrawer();
		// The action bar shows a custom title view.
		TextView bar = (TextView) drawer.getSupportActionBar().getCustomView();
		assertEquals("Shortcut Manager", bar.getText().toString());
		assertTrue(drawer.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FrequentLinksFragment);
		assertNotNull(drawer.getDrawerFragment());

		assertFalse(drawer.getSlidingMenu().isMenuShowing());
		// The home button opens the sliding menu, and a second press shuts it.
		shadowOf(drawer).clickMenuItem(android.R.id.home);
		assertTrue(drawer.getSlidingMenu().isMenuShowing());
		shadowOf(drawer).clickMenuItem(android.R.id.home);
		assertFalse(drawer.getSlidingMenu().isMenuShowing());
	}

	@Test
	public void eachMenuEntryShowsItsPageAndIsMarked() {
		DrawerActivity drawer = startDrawer();
		// The menu entries are siblings in one parent, in the same order as pages, so child i
		// shows pages[i].
		ViewGroup menu = (ViewGroup) drawer.findViewById(R.id.menu_frequent_links).getParent();
		Class<?>[] pages = { FrequentLinksFragment.class, AllCategoryFragment.class, ImportExportFragment.class,
				BackupFragment.class, ShareRateFragment.class, MorefromUsFragment.class };
		// Walking backwards ends on Frequent Links. current_page holds the entry's position plus
		// one, so Frequent Links is 1 and More from Us is 6.
		for (int i = pages.length - 1; i >= 0; i--) {
			// The menu is opened each round, and choosing an entry must close it again.
			drawer.toggle();
			showPage(drawer, menu.getChildAt(i).getId());

			assertEquals(pages[i], drawer.getSupportFragmentManager().findFragmentById(R.id.content_frame).getClass());
			assertEquals(i + 1, prefs.getInt("current_page", 0));
			assertFalse(drawer.getSlidingMenu().isMenuShowing());
			for (int j = 0; j < pages.length; j++) {
				// Exactly one entry is marked: the one just chosen.
				assertEquals(i == j, menu.getChildAt(j).isSelected());
			}
		}
	}

	@Test
	public void backOnAnotherPageReturnsToFrequentLinksThenLeaves() {
		prefs.edit().putInt("launch_count", 10).commit();
		DrawerActivity drawer = startDrawer();
		showPage(drawer, R.id.menu_backup);

		// Back from a page other than Frequent Links switches to Frequent Links instead of
		// leaving. The idle lets the page change and the menu marking run.
		drawer.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
		assertTrue(drawer.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FrequentLinksFragment);
		assertEquals(1, prefs.getInt("current_page", 0));
		assertTrue(drawer.findViewById(R.id.menu_frequent_links).isSelected());
		assertFalse(drawer.isFinishing());

		// A second back, now on Frequent Links, finishes the activity.
		drawer.onBackPressed();
		assertTrue(drawer.isFinishing());
	}

	@Test
	public void aRecreatedScreenKeepsItsPageAndANewLaunchStartsOnFrequentLinks() {
		ActivityController<DrawerActivity> controller = Robolectric.buildActivity(DrawerActivity.class).setup();
		showPage(controller.get(), R.id.menu_all_category);
		// recreate keeps the shown page and its marked entry. A new launch, below, starts on
		// Frequent Links whatever page was shown before.
		DrawerActivity drawer = controller.recreate().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(drawer.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof AllCategoryFragment);
		assertTrue(drawer.findViewById(R.id.menu_all_category).isSelected());

		drawer = startDrawer();
		assertTrue(drawer.findViewById(R.id.menu_frequent_links).isSelected());
		assertFalse(drawer.findViewById(R.id.menu_all_category).isSelected());
		// Back on that new start leaves at once, since Frequent Links is the page shown.
		drawer.onBackPressed();
		assertTrue(drawer.isFinishing());
	}

	@Test
	public void privateShortcutsOpensWithItsLayout() {
		PrivateShortcuts screen = Robolectric.buildActivity(PrivateShortcuts.class).setup().get();
		// The layout's text is the first view under the content root.
		TextView text = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Private shortcuts", text.getText().toString());
	}
}
