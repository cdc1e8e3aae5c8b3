/*
 * Tests of the Backup page and of SDBackupOptions. SDBackupOptions exports the database file to
 * ShortcutManager/Backup/shortcutz.db on external storage, imports that file back over the current
 * database, and clears all rows through DeleteDatabase. Before each test, the data folder is
 * linked to where a device keeps it, storage is mounted, and one row, 'Keep', exists.
 */
package com.fenledex.shortcutmanager.app;

import static com.fenledex.shortcutmanager.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Backup page and the SD card options. */
@RunWith(RobolectricTestRunner.class)
public class SdBackupTest {
	/**
	 * A fresh options screen is opened before every test.
	 */
	private SDBackupOptions options;

	@Before
	public void openTheOptions() throws Exception {
		linkDataDir();
		mountStorage();
		addShortcut("Keep", "keep.example", "Saved");
		options = Robolectric.buildActivity(SDBackupOptions.class).setup().get();
	}

	/**
	 * Clicks an option button and then one button of the confirmation dialog it opens; export,
	 * import and clear each ask first.
	 */
	private void confirm(int button, int choice) {
		options.findViewById(button).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(choice).performClick();
	}

	@Test
	public void theBackupPageLeadsToTheSdCardAndSkyDriveOptions() {
		DrawerActivity drawer = startDrawer();
		showPage(drawer, R.id.menu_backup);
		drawer.findViewById(R.id.sd_backup).performClick();
		// Each option starts its own activity.
		assertEquals(SDBackupOptions.class.getName(), shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
		drawer.findViewById(R.id.skydrive_backup).performClick();
		assertEquals(SkyDriveBackupOptions.class.getName(), shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void exportCopiesTheDatabaseAndImportBringsItsRowsBack() {
		confirm(R.id.exportBtn, AlertDialog.BUTTON_POSITIVE);
		// The copy is awaited through waitFor. showedToast searches every toast shown, so the
		// check holds even if another toast came later.
		waitFor(() -> ShadowToast.showedToast("Export successful! Path, SD card -> ShortcutManager/Backup"));
		File backup = new File(Environment.getExternalStorageDirectory(), "ShortcutManager/Backup/shortcutz.db");
		assertTrue(backup.length() > 0);

		// A row added after the export must be gone after the import, since the backup file
		// replaces the whole database.
		addShortcut("Later", "later.example", "Saved");
		confirm(R.id.importBtn, AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> ShadowToast.showedToast("Import successful!"));
		assertEquals(Arrays.asList("Keep"), rows("SELECT shortcut_name FROM shortcut_details"));
		// A freshly started main screen lists only the restored row.
		assertEquals(1, ((ListView) startDrawer().findViewById(R.id.list)).getCount());
	}

	@Test
	public void importWithoutABackupFileFailsAndKeepsTheRows() {
		confirm(R.id.importBtn, AlertDialog.BUTTON_POSITIVE);
		// With no backup file, the import fails and the existing rows stay.
		waitFor(() -> ShadowToast.showedToast("Import failed. May be there is no DB file named shortcutz.db in SD card -> ShortcutManager/Backup/"));
		assertEquals(Arrays.asList("Keep"), rows("SELECT shortcut_name FROM shortcut_details"));
	}

	@Test
	public void clearEmptiesTheDatabaseAfterYesOnly() {
		// Choosing No closes the dialog without starting DeleteDatabase.
		confirm(R.id.clearBtn, AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(options).getNextStartedActivity());

		confirm(R.id.clearBtn, AlertDialog.BUTTON_POSITIVE);
		// Yes only starts DeleteDatabase, so the row is still there. Running that activity clears
		// every row, shows its toast and finishes at once.
		Intent clear = shadowOf(options).getNextStartedActivity();
		assertEquals(Arrays.asList("Keep"), rows("SELECT shortcut_name FROM shortcut_details"));
		assertTrue(Robolectric.buildActivity(DeleteDatabase.class, clear).setup().get().isFinishing());
		assertEquals("All records cleared.!", ShadowToast.getTextOfLatestToast());
		assertTrue(rows("SELECT shortcut_name FROM shortcut_details").isEmpty());
	}

	@Test
	public void withNoStorageExportAndImportGiveTheirToasts() {
		// With storage removed, both buttons toast right away, with no waiting needed.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		options.findViewById(R.id.exportBtn).performClick();
		assertEquals("External storage is not available, unable to export data.", ShadowToast.getTextOfLatestToast());
		options.findViewById(R.id.importBtn).performClick();
		assertEquals("External storage is not available, unable to import data.", ShadowToast.getTextOfLatestToast());
	}
}
