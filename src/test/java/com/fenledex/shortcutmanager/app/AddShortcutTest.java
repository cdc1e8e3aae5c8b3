/*
 * Robolectric tests of the AddShortcut screen: opening it from the drawer's add button, its field
 * checks and category suggestions, storing a site's icon, editing an existing row, and picking a
 * URL from a QR scan result. Each test drives the screen through clicks and then checks the stored
 * rows with TestSupport.rows. save waits for the screen to finish, which it does once the insert
 * or update is done. Scan results are delivered with receiveResult instead of running the ZBar
 * scanner.
 */
package com.fenledex.shortcutmanager.app;

import static com.fenledex.shortcutmanager.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dm.zbar.android.scanner.ZBarScannerActivity;
import com.fenledex.shortcutmanager.database.ShortcutDao;
import com.fenledex.shortcutmanager.model.ShortcutDetails;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Adding, editing and scanning a shortcut. */
@RunWith(RobolectricTestRunner.class)
public class AddShortcutTest {

	private AddShortcut open(Intent intent) {
		// setup runs the full create-start-resume sequence, so the fields are bound before a test
		// fills them.
		return Robolectric.buildActivity(AddShortcut.class, intent).setup().get();
	}

	private void fill(AddShortcut add, String title, String url, String category) {
		// The tests reach the screen's package-visible fields directly instead of looking the
		// views up by id.
		add.titleField.setText(title);
		add.urlField.setText(url);
		add.categoryField.setText(category);
	}

	private void save(AddShortcut add) {
		add.findViewById(R.id.buttonSave).performClick();
		// The screen finishes only after its save work is done, and waitFor drives the looper
		// until then. The OK result code shows that the save went through.
		waitFor(add::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
	}

	@Test
	public void aShortcutAddedFromTheListWithAllFieldsShowsThereWithTheDefaultIcon() {
		// 'Zoo' already exists in the database, so it should appear as the last suggestion, after
		// the built-in ones that begin with 'Social'.
		addShortcut("Old", "old.example", "Zoo");
		DrawerActivity drawer = startDrawer();
		drawer.findViewById(R.id.add).performClick();
		// The drawer starts AddShortcut for a result. The same intent is reused both to open the
		// screen and to deliver its result back.
		Intent intent = shadowOf(drawer).getNextStartedActivityForResult().intent;
		AddShortcut add = open(intent);

		ListAdapter suggestions = add.categoryField.getAdapter();
		assertEquals("Social", suggestions.getItem(0));
		assertEquals("Zoo", suggestions.getItem(suggestions.getCount() - 1));

		// A category of one space is rejected, so the check trims the text. Only the category
		// field gets the error, and the screen stays open.
		fill(add, "News", "news.example", " ");
		add.findViewById(R.id.buttonSave).performClick();
		assertEquals("Please Enter a Category", add.categoryField.getError().toString());
		assertNull(add.titleField.getError());
		assertFalse(add.isFinishing());

		add.categoryField.setText("Daily");
		save(add);
		// Delivering the result by hand makes the drawer refresh its list, which then holds both
		// the old row and the new one.
		shadowOf(drawer).receiveResult(intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
		ListView list = (ListView) drawer.findViewById(R.id.list);
		assertEquals(2, list.getCount());
		assertEquals(Arrays.asList("news.example"), rows("SELECT shortcut_url FROM shortcut_details WHERE shortcut_name='News' AND shortcut_category='Daily'"));
		// Both shortcuts were added offline, so both hold the same default icon.
		assertEquals(rows("SELECT shortcut_icon FROM shortcut_details WHERE shortcut_name='Old'"),
				rows("SELECT shortcut_icon FROM shortcut_details WHERE shortcut_name='News'"));
		// A fresh screen now lists 'Daily' second to last, just before 'Zoo'.
		suggestions = open(intent).categoryField.getAdapter();
		assertEquals("Daily", suggestions.getItem(suggestions.getCount() - 2));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void onlineTheSiteIconIsStoredAndASiteWithoutOneGetsTheDefault() throws Exception {
		// A 16x16 red PNG is served by a local server; port 0 lets the system pick a free port.
		Bitmap red = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		red.compress(Bitmap.CompressFormat.PNG, 100, png);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Only a /favicon.ico request whose Host starts with '127.' gets the PNG. Everything
			// else, including requests addressed to localhost, gets a 404 with no body (length
			// -1).
			boolean icon = exchange.getRequestURI().getPath().equals("/favicon.ico") && exchange.getRequestHeaders().getFirst("Host").startsWith("127.");
			exchange.sendResponseHeaders(icon ? 200 : 404, icon ? png.size() : -1);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(icon ? png.toByteArray() : new byte[0]);
			}
		});
		server.start();
		try {
			setOnline(true);
			// The URL has no scheme and has a page path, yet the server answers only /favicon.ico,
			// so the icon is fetched from the host's root.
			String site = "127.0.0.1:" + server.getAddress().getPort() + "/some/page";
			ShortcutDetails withIcon = new ShortcutDetails();
			withIcon.setName("Served");
			withIcon.setUrl(site);
			withIcon.setCategory("Local");
			ShortcutDao.insertWithFetchedIcon(app(), withIcon);
			// The same details object is reused with a new name and URL. Its Host is localhost, so
			// the server answers 404.
			withIcon.setName("Plain");
			withIcon.setUrl("http://localhost:" + server.getAddress().getPort());
			ShortcutDao.insertWithFetchedIcon(app(), withIcon);
		} finally {
			// Stopping the server in finally releases the port even if an insert throws.
			server.stop(0);
		}
		// Icons are stored as Base64 text. Decoding it gives the PNG back, and the centre pixel
		// must still be red.
		byte[] stored = Base64.decode(rows("SELECT shortcut_icon FROM shortcut_details WHERE shortcut_name='Served'").get(0), Base64.DEFAULT);
		Bitmap icon = BitmapFactory.decodeByteArray(stored, 0, stored.length);
		assertEquals(16, icon.getWidth());
		assertTrue(Color.red(icon.getPixel(8, 8)) > 200 && Color.green(icon.getPixel(8, 8)) < 50);
		// A site that answers 404 still gets a stored icon, checked here only by the start of its
		// Base64 text.
		assertTrue(rows("SELECT shortcut_icon FROM shortcut_details WHERE shortcut_name='Plain'").get(0).startsWith("iVBORw0KGgo"));
	}

	@Test
	public void editShowsTheRowAndUpdateChangesThatRowOnly() {
		addShortcut("First", "first.example", "One");
		addShortcut("Second", "second.example", "Two");
		// Ids come back as text through rows, and the edit screen takes its id extra as a String.
		String id = rows("SELECT shortcut_id FROM shortcut_details WHERE shortcut_name='Second'").get(0);
		ActivityController<AddShortcut> screen = Robolectric.buildActivity(AddShortcut.class,
				new Intent().putExtra("type", "Edit").putExtra("id", id)).setup();
		AddShortcut edit = screen.get();
		assertEquals("Edit Shortcut", ((TextView) edit.findViewById(R.id.DialogTitle)).getText().toString());
		assertEquals("Update", ((TextView) edit.findViewById(R.id.buttonSave)).getText().toString());
		assertEquals(Arrays.asList("Second", "second.example", "Two"), Arrays.asList(edit.titleField.getText().toString(),
				edit.urlField.getText().toString(), edit.categoryField.getText().toString()));

		fill(edit, "Changed", "changed.example", "Three");
		// The screen is paused, stopped and restarted around the scan result, as it would be while
		// the scanner covers it. The fields filled before the scan must survive this.
		edit.findViewById(R.id.buttonScan).performClick();
		Intent scan = shadowOf(edit).getNextStartedActivityForResult().intent;
		screen.pause().stop().restart();
		shadowOf(edit).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "http://scanned.example"));
		screen.resume();
		// The chosen URL replaces only the URL field. The update then changes the edited row and
		// leaves 'First' as it was.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		save(edit);
		assertEquals(Arrays.asList("First|first.example|One", "Changed|http://scanned.example|Three"),
				rows("SELECT shortcut_name || '|' || shortcut_url || '|' || shortcut_category FROM shortcut_details ORDER BY shortcut_id"));
	}

	@Test
	public void aScanOffersItsValidUrlsAndTheChosenOneFillsTheUrlField() {
		// Opened as a new shortcut, with type 'Add'.
		AddShortcut add = open(new Intent().putExtra("type", "Add"));
		add.findViewById(R.id.buttonScan).performClick();
		Intent scan = shadowOf(add).getNextStartedActivityForResult().intent;
		assertEquals(ZBarScannerActivity.class.getName(), scan.getComponent().getClassName());

		// The result's URLs are offered in the order they appear, and the token 'word' is left
		// out.
		shadowOf(add).receiveResult(scan, Activity.RESULT_OK,
				new Intent().putExtra("SCAN_RESULT", "http://one.example word https://two.example/x"));
		ShadowAlertDialog choice = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(Arrays.asList("http://one.example", "https://two.example/x"), Arrays.asList(choice.getItems()));
		choice.clickOnItem(1);
		assertEquals("https://two.example/x", ((EditText) add.findViewById(R.id.EditUrl)).getText().toString());

		// A result with no URL ends in this toast.
		shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "no links here"));
		assertEquals("No Vaild Url Found in QR Code !", ShadowToast.getTextOfLatestToast());
	}
}
