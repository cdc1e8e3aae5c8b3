/*
 * Runs the SkyDrive backup and import screens end to end. Before each test the cloud property
 * points at a fresh folder and one shortcut, Keep, is added. signInThrough opens the backup
 * options, follows the sign-in screen to its listing, and builds that listing from the intent it
 * started. A backup is checked by comparing the database file's bytes with the copy in the cloud
 * folder; an import is checked by reading the table's titles after its dialog is answered.
 */
package com.fenledex.shortcutmanager.skydrive;

import static com.fenledex.shortcutmanager.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenledex.shortcutmanager.app.R;
import com.fenledex.shortcutmanager.app.SkyDriveBackupOptions;
import com.fenledex.shortcutmanager.database.BookmarkQuery;
import com.fenledex.shortcutmanager.model.ShortcutDetails;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** SkyDrive backup and import, against the cloud replacement in a temp folder. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SkyDriveTest.DialogArgsShadow.class)
public class SkyDriveTest {
	/** A device's showDialog(int, Bundle) hands the args to onCreateDialog; Robolectric's drops them. */
	@Implements(Activity.class)
	public static class DialogArgsShadow extends ShadowActivity {
		/**
		 * Builds the dialog through the activity's own onCreateDialog with the args and shows it;
		 * the cast means only a SkyDriveImport may call showDialog under this shadow.
		 */
		@Implementation
		@Override
		protected boolean showDialog(int id, Bundle args) {
			((SkyDriveImport) realActivity).onCreateDialog(id, args).show();
			// Always reports the dialog as shown.
			return true;
		}
	}

	@Rule
	public TemporaryFolder cloud = new TemporaryFolder();

	@Before
	public void setUp() throws Exception {
		// Set before any screen is built, so every cloud file lands in this test's folder.
		System.setProperty("skydrive.root", cloud.getRoot().getPath());
		linkDataDir();
		mountStorage();
		// Keep is the row a backup holds, and it is the row the import test expects back.
		addShortcut("Keep", "keep.example", "Saved");
	}

	/** Taps the options button, signs in on the first visit, and returns the listing it opens. */
	private <T extends Activity> T signInThrough(int button, Class<? extends Activity> signIn, Class<T> listing) {
		SkyDriveBackupOptions options = Robolectric.buildActivity(SkyDriveBackupOptions.class).setup().get();
		options.findViewById(button).performClick();
		// The sign-in screen is built from the intent that the options button started.
		Activity screen = Robolectric.buildActivity(signIn, shadowOf(options).getNextStartedActivity()).setup().get();
		View signInButton = screen.findViewById(R.id.button);
		// When the button is hidden, as it is once signed in, the screen must still start the
		// listing by itself.
		if (signInButton.getVisibility() == View.VISIBLE) {
			signInButton.performClick();
		}
		Intent next = nextStarted(screen);
		assertEquals(listing.getName(), next.getComponent().getClassName());
		// The sign-in screen finishes once it hands over to the listing.
		assertTrue(screen.isFinishing());
		return Robolectric.buildActivity(listing, next).setup().get();
	}

	private byte[] database() throws Exception {
		return Files.readAllBytes(app().getDatabasePath("shortcutz.db").toPath());
	}

	private byte[] backup() throws Exception {
		return Files.readAllBytes(new File(cloud.getRoot(), "shortcutz.db").toPath());
	}

	@Test
	public void backupUploadsTheDatabaseToTheHomeFolderAndASecondBackupReplacesIt() throws Exception {
		SkyDriveActivity listing = signInThrough(R.id.backup, SignInActivity.class, SkyDriveActivity.class);
		assertEquals("Database uploaded.", ShadowToast.getTextOfLatestToast());
		// Equal bytes show the upload copied the live database unchanged.
		assertArrayEquals(database(), backup());
		assertEquals(1, listing.adapter.getCount());
		assertEquals("shortcutz.db", listing.adapter.itemAt(0).getName());

		addShortcut("Later", "later.example", "Saved");
		// A second backup, made after adding a row, still leaves one file in the folder,
		// overwritten with the new bytes.
		listing = signInThrough(R.id.backup, SignInActivity.class, SkyDriveActivity.class);
		assertArrayEquals(database(), backup());
		assertEquals(Arrays.asList("shortcutz.db"), Arrays.asList(cloud.getRoot().list()));
	}

	private void deleteAll() {
		// Deletes each row by id through the app's query class.
		for (String id : rows("SELECT shortcut_id FROM shortcut_details")) {
			ShortcutDetails row = new ShortcutDetails();
			row.setId(id);
			BookmarkQuery.deleteShortcut(app(), row);
		}
	}

	@Test
	public void importDownloadsTheBackupOverTheDatabaseAndCancelLeavesIt() throws Exception {
		// Backs up first, so the cloud holds Keep; then the table is changed to hold only Since.
		signInThrough(R.id.backup, SignInActivity.class, SkyDriveActivity.class);
		deleteAll();
		addShortcut("Since", "since.example", "New");

		SkyDriveImport listing = signInThrough(R.id.importBtn, ImportSignInActivity.class, SkyDriveImport.class);
		assertEquals("shortcutz.db", listing.adapter.itemAt(0).getName());
		// Cancel finishes the listing and leaves the table as it is, holding only Since.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitFor(listing::isFinishing);
		assertEquals(Arrays.asList("Since"), rows("SELECT shortcut_name FROM shortcut_details"));

		SkyDriveImport importing = signInThrough(R.id.importBtn, ImportSignInActivity.class, SkyDriveImport.class);
		// OK puts the backup over the database, so only Keep remains.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(importing::isFinishing);
		assertEquals("Import successful!", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("Keep"), rows("SELECT shortcut_name FROM shortcut_details"));
	}

	@Test
	public void theListingShowsFoldersAndFilesAndADownloadOutsideStorageIsRefused() throws Exception {
		// A folder and a file are added; the listing is expected to show the folder at position 0.
		new File(cloud.getRoot(), "Photos").mkdir();
		Files.write(new File(cloud.getRoot(), "notes.txt").toPath(), new byte[] { 1 });
		SkyDriveImport listing = signInThrough(R.id.importBtn, ImportSignInActivity.class, SkyDriveImport.class);
		View folder = listing.adapter.getView(0, null, listing.getListView());
		assertEquals("Photos", ((TextView) folder.findViewById(R.id.tv_title)).getText().toString());
		// A null description is shown as "No description.".
		assertEquals("No description.", ((TextView) folder.findViewById(R.id.tv_tags)).getText().toString());
		assertEquals(R.drawable.mimetype_folder,
				shadowOf(((ImageView) folder.findViewById(R.id.iv_mimetype_icon)).getDrawable()).getCreatedFromResId());

		Bundle args = new Bundle();
		// The name climbs out of the download folder with ".."; no escaped.txt may appear beside
		// external storage, and the listing must stay open.
		args.putString("id", "me/skydrive/notes.txt");
		args.putString("name", "../escaped.txt");
		listing.showDialog(SkyDriveImport.DIALOG_DOWNLOAD_ID, args);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work that the OK click posted before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(new File(Environment.getExternalStorageDirectory().getParentFile(), "escaped.txt").exists());
		assertFalse(listing.isFinishing());
	}
}
