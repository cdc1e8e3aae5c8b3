/*
 * Runs the app's start under Robolectric in a fixed order. The splash screen comes first, then
 * DrawerActivity is built with the intent nextStarted returns for it. The main looper is idled,
 * and the window is measured and laid out before any rows are read or drawn.
 */
package com.fenledex.shortcutmanager;

import static com.fenledex.shortcutmanager.TestSupport.nextStarted;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenledex.shortcutmanager.app.DrawerActivity;
import com.fenledex.shortcutmanager.app.SplashView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its launcher does, SplashView through to DrawerActivity, prints what the start
 * page shows and draws it into target/start-page.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		SplashView splash = Robolectric.buildActivity(SplashView.class).setup().get();
		Intent next = nextStarted(splash);
		DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class, next).setup().visible().get();
		// Running the paused main looper lets queued work finish before the views are read.
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("== " + ((TextView) drawer.getSupportActionBar().getCustomView()).getText() + ": Frequent links");
		ListView list = (ListView) drawer.findViewById(R.id.list);
		View page = drawer.getWindow().getDecorView();
		// An exact 480 by 800 layout fixes the page size to match the bitmap drawn below.
		page.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		page.layout(0, 0, 480, 800);
		// A ListView makes child views only for rows that fit on screen, so rows below 800 pixels
		// are not printed.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			System.out.println(((TextView) row.findViewById(R.id.title)).getText() + "  "
					+ ((TextView) row.findViewById(R.id.url)).getText() + "  ["
					+ ((TextView) row.findViewById(R.id.category)).getText() + "]");
		}
		Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		page.draw(new Canvas(picture));
		// The target folder must already exist, or FileOutputStream throws. The try closes the
		// stream even on failure, and PNG ignores the quality value 100.
		try (FileOutputStream out = new FileOutputStream("target/start-page.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
