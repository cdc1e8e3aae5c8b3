/*
 * Downloads a site's favicon as a Bitmap over a new HttpURLConnection, which is disconnected
 * before the method returns, whatever the outcome.
 */
package com.fenledex.shortcutmanager.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a site's icon.
 */
public class ImageFetcher {

	/**
	 * The icon the site serves as /favicon.ico, or null when it serves none. A URL without a
	 * scheme is taken as http.
	 */
	public static Bitmap fetchBitmap(Context context, String url) throws IOException {
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		}
		// Resolving /favicon.ico against the page URL keeps its scheme, host and port and drops
		// the whole path and query.
		HttpURLConnection connection = (HttpURLConnection) new URL(new URL(url), "/favicon.ico").openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try {
			// Any status other than 200, such as 404, gives null rather than an exception.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			return BitmapFactory.decodeStream(connection.getInputStream());
		} finally {
			connection.disconnect();
		}
	}
}
