/*
 * Shows the full-screen launch view and advances launch_count, which DrawerActivity reads. The
 * count runs 1 to 10 and then resets to 0. If NOTFIRSTTIME_STATUS is false, which it is when the
 * flag was never stored, a progress dialog opens and SplashBookmarkTask loads the default bookmark
 * file. Otherwise SplashDelayTask runs.
 */
package com.fenledex.shortcutmanager.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class SplashView extends Activity {

	int launchCount;
	ProgressDialog progressDialog=null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splashview);

		SharedPreferences sp=getApplicationContext().getSharedPreferences("ShortcutManager",MODE_PRIVATE);

		boolean notFirstTime=sp.getBoolean("NOTFIRSTTIME_STATUS",false);

		launchCount = sp.getInt("launch_count", 0);
		// For example, a stored 9 becomes 10, and a stored 10 becomes 0 on the next launch.
		if (launchCount == 10) {
			launchCount = 0;
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt("launch_count", launchCount);
			editor.commit();
		} else if (launchCount < 10) {
			launchCount += 1;
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt("launch_count", launchCount);
			editor.commit();
		}else{
			launchCount = 0;
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt("launch_count", launchCount);
			editor.commit();				
		}

		if(notFirstTime){
			SplashDelayTask task= new SplashDelayTask(SplashView.this);
			task.execute(new Void[0]);
		}else{
			
			// Kept in a field of this activity while SplashBookmarkTask runs.
			progressDialog=ProgressDialog.show(SplashView.this,"Loading Initial Settings..","Please Wait...",true,false);
			
			String DEFAULT_BOOKMARK_FILE="DefaultShortcutManagerBookmarks.html";
			SplashBookmarkTask saveBookmarkTask=new SplashBookmarkTask(SplashView.this);
			saveBookmarkTask.execute(new String[]{DEFAULT_BOOKMARK_FILE});
		}
	}
}
