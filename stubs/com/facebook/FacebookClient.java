package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.UUID;

/**
 * Stand-in for the Facebook SDK, which is not served. Its sign-in is a plain stand-in that always
 * signs in; the user's feed is a small working replacement that keeps each post as a file on this
 * machine, in the folder named by the system property "facebook.feed" (by default "facebook-feed"
 * in the temp folder), under the new post's id.
 */
public class FacebookClient {
	private final SharedPreferences store;

	public FacebookClient(String appId, Context context) {
		store = context.getSharedPreferences("com.facebook." + appId, Context.MODE_PRIVATE);
	}

	public boolean isLoggedIn() {
		return store.getBoolean("logged_in", false);
	}

	public void logIn(Activity activity, String[] permissions) {
		store.edit().putBoolean("logged_in", true).commit();
	}

	public void logOut() {
		store.edit().putBoolean("logged_in", false).commit();
	}

	/** Posts the message to the user's feed and returns the post's id. */
	public String post(String message) throws IOException {
		if (!isLoggedIn()) {
			throw new IOException("Not logged in");
		}
		File feed = new File(System.getProperty("facebook.feed",
				new File(System.getProperty("java.io.tmpdir"), "facebook-feed").getPath()));
		feed.mkdirs();
		String id = UUID.randomUUID().toString();
		try (Writer writer = new FileWriter(new File(feed, id))) {
			writer.write(message);
		}
		return id;
	}
}
