/*
 * Drives the Share & Rate page through Robolectric. Before each test the feed property points at
 * the rule's fresh folder, so the number of files in it is the number of posts made. Each test
 * then clicks the page's buttons and checks three things: the session's logged-in flag, the latest
 * toast, and the feed folder. The post helper ties a post's two dialogs together, the progress
 * dialog and the confirmation, and waits until the progress dialog is gone and a toast has
 * appeared.
 */
package com.fenledex.shortcutmanager.fragments;

import static com.fenledex.shortcutmanager.TestSupport.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;

import com.fenledex.shortcutmanager.R;
import com.fenledex.shortcutmanager.app.DrawerActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The Share & Rate page, against the feed replacement in a temp folder. */
@RunWith(RobolectricTestRunner.class)
public class ShareRateTest {
	@Rule
	public TemporaryFolder feed = new TemporaryFolder();
	private DrawerActivity drawer;

	@Before
	public void openThePage() {
		// Set before the drawer starts, so no post can reach a folder other than this test's own.
		System.setProperty("facebook.feed", feed.getRoot().getPath());
		drawer = startDrawer();
		showPage(drawer, R.id.menu_share_rate);
		// The offline test shows that posting checks connectivity, so each test begins online.
		setOnline(true);
	}

	private ShareRateFragment page() {
		// Looked up afresh on every call, so it follows whichever fragment showPage put in the
		// content frame.
		return (ShareRateFragment) drawer.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	/** Taps Post; once signed in it asks, and the answer's button is tapped. */
	private void post(int answer) {
		drawer.findViewById(R.id.post).performClick();
		// progressDialog is a static field of the fragment, and it must be showing before the
		// confirmation is answered.
		assertTrue(ShareRateFragment.progressDialog.isShowing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(answer).performClick();
		// Waits for both the closed dialog and a toast, so the caller can read the answer's toast
		// at once.
		waitFor(() -> !ShareRateFragment.progressDialog.isShowing() && ShadowToast.getTextOfLatestToast() != null);
	}

	@Test
	public void postSignsInAsksAndOnOkPutsTheMessageInTheFeed() throws Exception {
		// Cancel comes first: the sign-in still happens, but nothing may reach the feed folder.
		post(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(page().session.isLoggedIn());
		assertEquals("Cancelled the sharing request", ShadowToast.getTextOfLatestToast());
		assertEquals(0, feed.getRoot().list().length);

		// Clears the cancel toast, because post's wait ends on any non-null toast and would
		// otherwise stop at once.
		ShadowToast.reset();
		post(AlertDialog.BUTTON_POSITIVE);
		File[] posts = feed.getRoot().listFiles();
		assertEquals(1, posts.length);
		// The toast names the post id, which is also the name of the file written for that post.
		assertEquals("Posted to your wall. Post id: " + posts[0].getName(), ShadowToast.getTextOfLatestToast());
		// Read as UTF-8 and expected to contain the app name in single quotes.
		assertTrue(new String(Files.readAllBytes(posts[0].toPath()), "UTF-8").contains("'ShortcutManager'"));
	}

	@Test
	public void offlinePostGivesItsToastAndAfterLogoutPostSignsInAgain() {
		// Logs in and out first, so the later post has to sign in again by itself.
		drawer.findViewById(R.id.login).performClick();
		assertTrue(page().session.isLoggedIn());
		drawer.findViewById(R.id.logout).performClick();
		assertFalse(page().session.isLoggedIn());

		setOnline(false);
		drawer.findViewById(R.id.post).performClick();
		assertEquals("Please check your Internet connection", ShadowToast.getTextOfLatestToast());
		// Offline, the tap stops at the toast, before any sign-in.
		assertFalse(page().session.isLoggedIn());

		setOnline(true);
		drawer.findViewById(R.id.post).performClick();
		// Back online, the same tap signs in and reaches the confirmation dialog.
		assertTrue(page().session.isLoggedIn());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
