/*
 * Tests of the Import/Export page, reached through the drawer menu. It exports every shortcut to
 * ShortcutManagerBookmarks.html under ShortcutManager/Bookmarks and imports a file picked from a
 * dialog that lists that folder. The tests also cover the toasts for the empty, missing and
 * failing cases. run clicks a button and waits until the given toast is the latest one, since
 * export and import finish in the background.
 */
package com.fenledex.shortcutmanager.fragments;

import static com.fenledex.shortcutmanager.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.fenledex.shortcutmanager.R;
import com.fenledex.shortcutmanager.app.DrawerActivity;
import com.fenledex.shortcutmanager.database.BookmarkQuery;
import com.fenledex.shortcutmanager.model.ShortcutDetails;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Import/Export page. */
@RunWith(RobolectricTestRunner.class)
public class ImportExportTest {
	/**
	 * Export writes to this folder, and the file dialog lists it.
	 */
	private final File folder = new File(Environment.getExternalStorageDirectory(), "ShortcutManager/Bookmarks");
	private DrawerActivity drawer;

	@Before
	public void openThePage() {
		mountStorage();
		drawer = startDrawer();
		showPage(drawer, R.id.menu_import_export);
	}

	private void run(int button, String done) {
		drawer.findViewById(button).performClick();
		waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void exportWritesEveryLinkAndImportingTheTappedFileBringsThemBack() throws Exception {
		// Two links in Alpha and one in Beta; one link carries an http scheme and one has a path.
		addShortcut("Bob", "http://bob.example", "Alpha");
		addShortcut("Zed", "zed.example/page", "Alpha");
		addShortcut("Ann", "ann.example", "Beta");
		run(R.id.export_bookmarks, "Export completed!");
		String html = new String(Files.readAllBytes(new File(folder, "ShortcutManagerBookmarks.html").toPath()), "UTF-8");
		// Export writes one H3 per category with its links under it, and keeps each URL as stored,
		// http scheme included.
		assertTrue(html.contains("<DT><H3>Alpha</H3><DL><p><DT><A HREF=\"http://bob.example\""));
		assertTrue(html.contains("<DT><H3>Beta</H3><DL><p><DT><A HREF=\"ann.example\""));
		assertTrue(html.contains("\">Zed</A>"));

		// The rows are deleted one by one through BookmarkQuery, so the import below starts from
		// an empty table.
		for (String id : rows("SELECT shortcut_id FROM shortcut_details")) {
			ShortcutDetails row = new ShortcutDetails();
			row.setId(id);
			BookmarkQuery.deleteShortcut(app(), row);
		}
		drawer.findViewById(R.id.import_bookmarks).performClick();
		Dialog files = ShadowDialog.getLatestDialog();
		ListView list = (ListView) files.findViewById(R.id.listView1);
		// The dialog lists the single exported file, with its name and a non-empty date.
		assertEquals(1, list.getCount());
		TextView title = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.file_title);
		assertEquals("ShortcutManagerBookmarks.html", title.getText().toString());
		assertFalse(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.date)).getText().toString().isEmpty());

		// Tapping the file imports it and closes the dialog.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		waitFor(() -> "Import completed!".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(files.isShowing());
		// The imported names gain '..', and bob.example loses its http scheme.
		assertEquals(Arrays.asList("Alpha|bob.example|Bob..", "Alpha|zed.example/page|Zed..", "Beta|ann.example|Ann.."),
				rows("SELECT shortcut_category || '|' || shortcut_url || '|' || shortcut_name FROM shortcut_details ORDER BY 1"));
	}

	@Test
	public void anEmptyFolderAndNoShortcutsGiveTheirToasts() {
		// With an empty folder, import shows this toast at once.
		drawer.findViewById(R.id.import_bookmarks).performClick();
		assertEquals("No files found in SDCard>> 'ShortcutManager/Bookmarks' Folder!", ShadowToast.getTextOfLatestToast());

		// Export with no rows still ends on 'Export completed!', after 'No bookmarks added!', and
		// writes no file.
		run(R.id.export_bookmarks, "Export completed!");
		assertTrue(ShadowToast.showedToast("No bookmarks added!"));
		assertFalse(new File(folder, "ShortcutManagerBookmarks.html").exists());
	}

	@Test
	public void anExportOrImportThatCannotReadOrWriteTheFileSaysItFailed() {
		addShortcut("Bob", "bob.example", "Alpha");
		// A directory in the place of the export file makes the write fail. The same entry is then
		// listed and fails to import.
		assertTrue(new File(folder, "ShortcutManagerBookmarks.html").mkdirs());
		run(R.id.export_bookmarks, "Export failed!");

		drawer.findViewById(R.id.import_bookmarks).performClick();
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		waitFor(() -> "Import failed!".equals(ShadowToast.getTextOfLatestToast()));
		// Neither success toast was shown at any point.
		assertFalse(ShadowToast.showedToast("Export completed!") || ShadowToast.showedToast("Import completed!"));
	}
}
