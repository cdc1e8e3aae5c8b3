/*
 * Checks the drawer's two list pages over three shortcuts added before each test: Zed and Bob in
 * Alpha, Ann in Beta. Ann's and Zed's URLs have no scheme. Helpers read titles from the list's
 * cursor, open a row's options through its long-press listener, tap a row and check the view
 * intent, or send real down and up events to tell a tap from a long press. Click counts are read
 * straight from the shortcut_details table through rows. Every added shortcut starts with
 * shortcut_click at 1, as the long-press test confirms.
 */
package com.fenledex.shortcutmanager.fragments;

import static com.fenledex.shortcutmanager.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenledex.shortcutmanager.R;
import com.fenledex.shortcutmanager.app.AddShortcut;
import com.fenledex.shortcutmanager.app.DrawerActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The Frequent links and All category pages: opening, searching, the row options, sharing and the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutListTest {
	private DrawerActivity drawer;

	@Before
	public void addShortcuts() {
		// The order added matters: with equal clicks, the frequent page lists the rows Zed, Ann,
		// Bob.
		addShortcut("Zed", "zed.example", "Alpha");
		addShortcut("Ann", "ann.example", "Beta");
		addShortcut("Bob", "http://bob.example", "Alpha");
		drawer = startDrawer();
	}

	private ListView list() {
		return (ListView) drawer.findViewById(R.id.list);
	}

	private List<String> titles() {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list().getCount(); i++) {
			Cursor row = (Cursor) list().getItemAtPosition(i);
			// Titles come from the cursor's shortcut_name column rather than from views, so they
			// follow the adapter's query order.
			titles.add(row.getString(row.getColumnIndex("shortcut_name")));
		}
		return titles;
	}

	private View row(int position) {
		// Returns a fresh view built by the adapter, not one laid out on screen; the click helpers
		// pass it on as the row's view.
		return list().getAdapter().getView(position, null, list());
	}

	private void showAllCategory() {
		showPage(drawer, R.id.menu_all_category);
	}

	private void search(String text) {
		drawer.findViewById(R.id.search).performClick();
		// The search button's dialog is the latest dialog once the click returns.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.search_text)).setText(text);
		dialog.findViewById(R.id.search_go).performClick();
		// Running a search must close its dialog.
		assertFalse(dialog.isShowing());
	}

	private void longPress(int position, int option) {
		// Calls the long-press listener directly, with no touch handling, then clicks the option
		// by index; the tests use 0 for details, 1 for edit and 2 for delete.
		list().getOnItemLongClickListener().onItemLongClick(list(), row(position), position,
				list().getItemIdAtPosition(position));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
		// Runs the main looper's pending work, so the option's effect is visible when this
		// returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the row: its URL opens, with http:// before a URL that has no scheme. */
	private void tap(int position, String url) {
		// performItemClick fires the item click listener; the intent it starts is then taken from
		// the activity's shadow.
		list().performItemClick(row(position), position, list().getItemIdAtPosition(position));
		Intent opened = shadowOf(drawer).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(url, opened.getDataString());
	}

	@Test
	public void frequentLinksPutTheMostClickedFirstAndSearchShowsTheMatches() {
		assertEquals(Arrays.asList("Zed", "Ann", "Bob"), titles());
		// The counts go from 1 each to Ann 2, Bob 3 and Zed 1, so a freshly started drawer lists
		// Bob, Ann, Zed.
		tap(1, "http://ann.example");
		tap(2, "http://bob.example");
		tap(2, "http://bob.example");
		// Starts a new drawer and makes it the one the later helpers act on.
		assertEquals(Arrays.asList("Bob", "Ann", "Zed"), titles(startDrawer()));

		// Matches on part of the URL.
		search("ann.ex");
		assertEquals(Arrays.asList("Ann"), titles());
		// A search of only blanks keeps the previous matches in place.
		search("  ");
		assertEquals(Arrays.asList("Ann"), titles());
	}

	private List<String> titles(DrawerActivity next) {
		// Replaces the field, so every later helper in the test acts on the new drawer.
		drawer = next;
		return titles();
	}

	@Test
	public void allCategoryListsByCategoryAndSearchShowsTheMatches() {
		showAllCategory();
		// Alpha's two rows, Bob then Zed, come before Beta's Ann on this page.
		assertEquals(Arrays.asList("Bob", "Zed", "Ann"), titles());
		tap(1, "http://zed.example");
		// Zed's count went from 1 to 2, so a tap on this page counts as a click too.
		assertEquals(Arrays.asList("Zed"), rows("SELECT shortcut_name FROM shortcut_details WHERE shortcut_click=2"));

		// Here the category name is the match.
		search("Beta");
		assertEquals(Arrays.asList("Ann"), titles());
		// An empty search keeps the previous matches, just as a blank one does.
		search("");
		assertEquals(Arrays.asList("Ann"), titles());
	}

	/** A finger on the row: down, held for holdMillis, up. */
	private void touch(int position, long holdMillis) {
		// getChildAt takes an index among the laid-out children, so the first visible position is
		// subtracted.
		View child = list().getChildAt(position - list().getFirstVisiblePosition());
		// Aims at the middle of the row, in the list's coordinates.
		float x = child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
		list().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// Advancing the main looper's clock lets the long-press timer fire once holdMillis passes
		// its timeout.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
		list().dispatchTouchEvent(MotionEvent.obtain(0, holdMillis, MotionEvent.ACTION_UP, x, y, 0));
		// Gives the click or dialog posted by the up event time to run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	@Test
	public void aLongPressShowsTheOptionsAndOpensNothingOnEitherPage() {
		for (int page : new int[] { R.id.menu_frequent_links, R.id.menu_all_category }) {
			showPage(drawer, page);
			// Holding 200 ms past the platform's long-press timeout makes this touch a long press.
			touch(1, ViewConfiguration.getLongPressTimeout() + 200);
			assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
			ShadowAlertDialog.getLatestAlertDialog().dismiss();
			// A long press must not also open the link.
			assertNull(shadowOf(drawer).getNextStartedActivity());
			// Every row still has count 1, so the long press counted no click.
			assertEquals(Arrays.asList("1"), rows("SELECT DISTINCT shortcut_click FROM shortcut_details"));
		}
		// A hold of 0 is a plain tap on the all-category page, where position 1 is Zed, so its
		// count becomes 2.
		touch(1, 0);
		assertEquals(Intent.ACTION_VIEW, shadowOf(drawer).getNextStartedActivity().getAction());
		assertEquals(Arrays.asList("Zed"), rows("SELECT shortcut_name FROM shortcut_details WHERE shortcut_click=2"));
	}

	@Test
	public void deleteAndEditActOnTheLongPressedRow() {
		// Row 1 of the frequent page is Ann, so option 2 deletes Ann and leaves Zed, Bob.
		longPress(1, 2);
		assertEquals(Arrays.asList("Zed", "Bob"), titles());
		// After that delete, row 1 is Bob, and option 1 starts AddShortcut in edit mode.
		longPress(1, 1);
		Intent edit = shadowOf(drawer).getNextStartedActivity();
		assertEquals(AddShortcut.class.getName(), edit.getComponent().getClassName());
		assertEquals("Edit", edit.getStringExtra("type"));
		// The id extra must equal Bob's shortcut_id, as read back from the table.
		assertEquals(rows("SELECT shortcut_id FROM shortcut_details WHERE shortcut_name='Bob'").get(0), edit.getStringExtra("id"));

		showAllCategory();
		// Row 0 of the all page is Bob, so deleting it leaves only Zed, both in the list and in
		// the table.
		longPress(0, 2);
		assertEquals(Arrays.asList("Zed"), titles());
		assertEquals(Arrays.asList("Zed"), rows("SELECT shortcut_name FROM shortcut_details"));
	}

	private Dialog details(int position) {
		// Option 0 opens the details dialog for the long-pressed row.
		longPress(position, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void detailsShowTheRowAndShareIt() {
		Dialog dialog = details(1);
		assertEquals(Arrays.asList("Ann", "ann.example", "Beta"),
				Arrays.asList(text(dialog, R.id.details_title), text(dialog, R.id.details_url), text(dialog, R.id.details_category)));
		dialog.findViewById(R.id.details_share).performClick();
		Intent chooser = shadowOf(drawer).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared text begins with the title, a space, a line break, " url : " and the stored
		// URL.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Ann \n url : ann.example"));
		// Sharing also closes the details dialog.
		assertFalse(dialog.isShowing());

		showAllCategory();
		dialog = details(0);
		assertEquals("Bob", text(dialog, R.id.details_title));
		dialog.findViewById(R.id.details_share).performClick();
		send = shadowOf(drawer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// Bob's stored URL already has its scheme, so it is shared as stored.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("url : http://bob.example"));
	}

	private Intent homeScreenEntry() {
		List<Intent> broadcasts = shadowOf(app()).getBroadcastIntents();
		// Only the last broadcast is checked, and it must be the launcher's install-shortcut
		// action.
		Intent entry = broadcasts.get(broadcasts.size() - 1);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", entry.getAction());
		return entry;
	}

	/**
	 * Native graphics mode is on so the icon bitmap holds real drawn pixels to sample.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theHomeScreenButtonPutsTheLinkThereWithTheComposedIcon() {
		details(1).findViewById(R.id.details_home).performClick();
		Intent entry = homeScreenEntry();
		assertEquals("Ann", entry.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent open = entry.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals("http://ann.example", open.getDataString());
		Bitmap icon = entry.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
		// overlay_7 is a green dot in the corner, over the row's icon scaled to its size
		assertEquals(Color.rgb(46, 125, 50), icon.getPixel(icon.getWidth() * 13 / 16, icon.getHeight() * 13 / 16));
		// A quarter of the way in lies outside the dot; a non-zero alpha there shows the row's
		// icon is drawn underneath.
		assertNotEquals(0, Color.alpha(icon.getPixel(icon.getWidth() / 4, icon.getHeight() / 4)));

		showAllCategory();
		details(0).findViewById(R.id.details_home).performClick();
		assertEquals("Bob", homeScreenEntry().getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
	}
}
