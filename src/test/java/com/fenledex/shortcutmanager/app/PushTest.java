/*
 * Tests of push handling by GCMIntentService. The first start registers and posts the ids to the
 * push server, and a pushed message becomes a notification whose tap opens DrawerActivity, which
 * then starts the right viewer. A local HTTP server on port 80 answers as the push server's
 * /registergcmclient endpoint. Intent services are run by hand with buildIntentService, since
 * Robolectric only records started services.
 */
package com.fenledex.shortcutmanager.app;

import static com.fenledex.shortcutmanager.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Push registration and messages; pushserver.example is this machine here (src/test/resources/hosts). */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	@Test
	public void theFirstStartRegistersAndThePushServerGetsTheIds() throws Exception {
		AtomicReference<String> received = new AtomicReference<String>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		// The handler reads the form, replies 200 with no body, closes the exchange and only then
		// records the form, so waitFor's condition turns true after the app has its reply.
		server.createContext("/registergcmclient", exchange -> {
			try (InputStream body = exchange.getRequestBody()) {
				String form = new String(body.readAllBytes(), "UTF-8");
				exchange.sendResponseHeaders(200, -1);
				exchange.close();
				received.set(form);
			}
		});
		server.start();
		try {
			startDrawer();
			// A first start asks for registration by starting GCMIntentService, and the recorded
			// intent is then run directly.
			Intent registration = shadowOf(app()).getNextStartedService();
			assertEquals(GCMIntentService.class.getName(), registration.getComponent().getClassName());
			Robolectric.buildIntentService(GCMIntentService.class, registration).create().handleIntent();
			// The registration post is sent off the main thread, so the test waits until the
			// server has seen it.
			waitFor(() -> received.get() != null);
		} finally {
			server.stop(0);
		}
		String regId = com.google.android.gcm.GCMRegistrar.getRegistrationId(app());
		assertFalse(regId.isEmpty());
		// The form carries the sender id first, then the registration id the app now stores.
		assertEquals("senderId=YOUR_GCM_SENDER_ID&registrationId=" + regId, received.get());

		// Once an id is stored, a second start asks for no registration.
		startDrawer();
		assertNull(shadowOf(app()).getNextStartedService());
	}

	/** Pushes a message and starts DrawerActivity as its notification's tap does. */
	private Intent pushAndTap(String url) {
		// A message with the title, message and url extras the service reads.
		Intent message = new Intent().putExtra("title", "Hello").putExtra("message", "Look at this").putExtra("url", url);
		Robolectric.buildIntentService(GCMIntentService.class, message).create().handleIntent();
		NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is posted with id 1, so each push replaces the one before.
		Notification notification = shadowOf(manager).getNotification(1);
		assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Look at this", notification.extras.getString(Notification.EXTRA_TEXT));
		// The tap's PendingIntent is unwrapped to the intent it would send, and DrawerActivity is
		// started with that intent, as a user's tap would do.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(DrawerActivity.class.getName(), tap.getComponent().getClassName());
		DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class, tap).setup().get();
		// Returns null when the drawer started nothing for the message.
		return shadowOf(drawer).getNextStartedActivity();
	}

	@Test
	public void aPushedMessageVibratesAndItsNotificationOpensTheUrlOrTheStorePage() {
		// An http url is opened as given, and the push also vibrates for 30 ms.
		assertEquals("http://news.example/today", pushAndTap("http://news.example/today").getDataString());
		Vibrator vibrator = (Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(30, shadowOf(vibrator).getMilliseconds());

		// An 'app_package:' value becomes a market details link for that package. A message with
		// no url starts nothing.
		assertEquals("market://details?id=some.app", pushAndTap("app_package:some.app").getDataString());
		assertNull(pushAndTap(null));
	}
}
