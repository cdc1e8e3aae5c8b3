/*
 * Tests of BookmarkIO reading and writing the HTML bookmark file in the external
 * ShortcutManager/Bookmarks folder. importFile writes the given HTML there under a fixed name and
 * imports it, and the test then compares the stored rows with what the file held. The first test
 * also exports and reads the written file back.
 */
package com.fenledex.shortcutmanager.app;

import static com.fenledex.shortcutmanager.TestSupport.*;
import static org.junit.Assert.*;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bookmark file's rules: folders and names cut to size, icons kept without their data prefix. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkIOTest {

	/**
	 * The same folder is used for the import source and for the export target.
	 */
	private final File folder = new File(Environment.getExternalStorageDirectory(), "ShortcutManager/Bookmarks");

	private void importFile(String html) throws Exception {
		// Storage is mounted first so that both the file write and the import can use it.
		mountStorage();
		folder.mkdirs();
		Files.write(new File(folder, "mine.html").toPath(), html.getBytes("UTF-8"));
		BookmarkIO.importBookmarks(app(), "mine.html");
	}

	@Test
	public void longFolderAndLinkNamesAreCutAndTheIconRoundTrips() throws Exception {
		importFile("<DL><p><DT><H3>A folder name of 27 chars</H3><DL><p>"
				+ "<DT><A HREF=\"http://long.example\" ICON=\"data:image/png;base64,QUJD\">A link name that is thirty chars</A>"
				+ "</DL><p></DL><p>");
		assertEquals(Arrays.asList("A folder name o.|long.example|A link name that is thirty ...|QUJD"),
				rows("SELECT shortcut_category || '|' || shortcut_url || '|' || shortcut_name || '|' || shortcut_icon FROM shortcut_details"));

		// Export writes the cut folder name and puts the data prefix back in front of the stored
		// icon.
		BookmarkIO.exportBookmarks(app());
		String html = new String(Files.readAllBytes(new File(folder, "ShortcutManagerBookmarks.html").toPath()), "UTF-8");
		assertTrue(html.contains("<DT><H3>A folder name o.</H3>"));
		assertTrue(html.contains("HREF=\"long.example\" ICON=\"data:image/png;base64,QUJD\">"));
	}

	@Test
	public void httpLinksLoseTheirSchemeAndHttpsLinksKeepIt() throws Exception {
		// Rows are stored in file order, so ordering by shortcut_id lists them as written. A link
		// that has no scheme is kept as it is.
		importFile("<DL><p><DT><H3>Sea</H3><DL><p><DT><A HREF=\"http://harbour.example.net/moorings\">Moorings</A>"
				+ "<DT><A HREF=\"https://knots.example.com/bowline\">Bowline</A><DT><A HREF=\"sails.example.org/jib\">Jib</A></DL><p></DL><p>");
		assertEquals(Arrays.asList("harbour.example.net/moorings", "https://knots.example.com/bowline", "sails.example.org/jib"),
				rows("SELECT shortcut_url FROM shortcut_details ORDER BY shortcut_id"));
	}
}
