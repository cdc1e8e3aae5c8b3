/*
 * Runs the main screen as a sliding drawer: DrawerMenuFragment sits behind, and a content fragment
 * sits above. onCreate handles a link passed in the extras, registers for push messages, sets up
 * the drawer and restores or creates the content fragment. The SharedPreferences key
 * "current_page" tracks the page, where 1 is the start page. Back from any other page returns to
 * the start page, and back from the start page finishes the activity. Before finishing, it calls
 * callOverlayAd on an MA when launch_count, which SplashView maintains, equals 10.
 */
package com.fenledex.shortcutmanager.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.fenledex.shortcutmanager.fragments.DrawerMenuFragment;
import com.fenledex.shortcutmanager.fragments.FrequentLinksFragment;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.nuer.knrg110978.AdListener;
import com.nuer.knrg110978.MA;

public class DrawerActivity extends SlidingFragmentActivity implements AdListener {

	private Fragment mContent;
	String prefsName = "ShortcutManager";
	private MA overlayAd;
	int launchCount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.app_name);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setIcon(R.drawable.ic_action_brand);

		ActionBar.LayoutParams layout = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		View v = LayoutInflater.from(DrawerActivity.this).inflate(R.layout.custom_view, null);
		actionBar.setCustomView(v, layout);
		actionBar.setDisplayShowCustomEnabled(true);
		
		setContentView(R.layout.content_frame);


		// Any exception from link handling or push registration is only printed, so the rest of
		// the screen setup still runs.
		try{
			//Handle Push Notification if any
			handleLinkExtras();
			
			//Register to Gcm For Push Notification
			GCMIntentService.registerDevice(this);
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		// check if the content frame contains the menu frame
		if (findViewById(R.id.menu_frame) == null) {
			setBehindContentView(R.layout.menu_frame);
			getSlidingMenu().setSlidingEnabled(true);
			getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		} else {
			setBehindContentView(new View(this));
			getSlidingMenu().setSlidingEnabled(false);
			getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		}

		// configure the action bar home button
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setHomeButtonEnabled(true);

		// Restoring the saved fragment keeps the current page across recreation.
		// FrequentLinksFragment(0) is the start page, and current_page says so.
		if (savedInstanceState != null)
			mContent = getSupportFragmentManager().getFragment(savedInstanceState, "mContent");
		if (mContent == null) {
			mContent = new FrequentLinksFragment(0);
			getSharedPreferences(prefsName, MODE_PRIVATE).edit().putInt("current_page", 1).commit();
		}

		// set the Above View fragment
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, mContent).commit();

		// set the Behind View fragment
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, new DrawerMenuFragment()).commit();

		// customize the SlidingMenu
		SlidingMenu sm = getSlidingMenu();
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindScrollScale(0.25f);
		sm.setFadeDegree(0.25f);
	}

	@Override	
	protected void onResume() {
		SharedPreferences shPrefs = getSharedPreferences(prefsName, MODE_PRIVATE);
		// Read on each resume so that onBackPressed sees the count SplashView stored.
		launchCount=shPrefs.getInt("launch_count", 0);
		super.onResume();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The home button opens or closes the drawer.
		case android.R.id.home:
			toggle();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves mContent under "mContent", the key that onCreate reads back.
		getSupportFragmentManager().putFragment(outState, "mContent", mContent);
	}

	/**
	 * The drawer's menu.
	 */
	public DrawerMenuFragment getDrawerFragment() {
		// Returns null when no fragment is attached to menu_frame.
		return (DrawerMenuFragment) getSupportFragmentManager().findFragmentById(R.id.menu_frame);
	}

	/**
	 * Switches the current content fragment.
	 */
	public void showFragment(Fragment fragment) {
		mContent = fragment;
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
		// The Handler is bound to the calling thread's looper. commit only schedules the
		// transaction, so DrawerRefresher runs 50 ms later rather than at once.
		Handler h = new Handler();
		h.postDelayed(new DrawerRefresher(this), 50);
	}
	
	@Override
	public void onBackPressed() {
		SharedPreferences shPrefs = getSharedPreferences(prefsName, MODE_PRIVATE);
		// A missing value counts as the start page.
		int currentPage= shPrefs.getInt("current_page", 1);
		if(currentPage != 1){
			System.out.println("current page>> "+currentPage);
			shPrefs.edit().putInt("current_page", 1).commit();
			showFragment(new FrequentLinksFragment(0));
		}else{
			// SplashView counts 1 to 10 and then resets to 0, so the value 10 comes up once every
			// 11 launches (for example, launches 10 and 21 counting from a stored 0).
			if(launchCount == 10){
				try{
					// The null check means at most one MA is created for each activity instance.
					if(overlayAd==null){
						overlayAd = new MA(this,this,false);
						overlayAd.callOverlayAd();
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			finish();
		}
	}

	@Override
	public void noAdAvailableListener() {
	}

	@Override
	public void onAdCached(AdType adType) {	
	}

	@Override
	public void onAdError(String message) {	
	}

	@Override
	public void onSDKIntegrationError(String message) {	
	}

	@Override
	public void onSmartWallAdClosed() {
	}

	@Override
	public void onSmartWallAdShowing() {
	}
	
	private void handleLinkExtras(){
		Bundle bundle=getIntent().getExtras();
		if(bundle!=null){
			String url=bundle.getString("url");
			
            if(url!=null && !("").equalsIgnoreCase(url)){
            	if(url.startsWith("app_package:")){
            		String appPath=url.substring(url.indexOf(":") + 1);
            		try{
            			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPath)));
            		}catch(ActivityNotFoundException e){
            			// An exception from this fallback is not caught here and reaches the catch
            			// in onCreate.
            			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPath)));
            		}
            	}else{
            		try{
            			navigate(url);
            		}
            		catch(Exception e){
            			e.printStackTrace();
            		}
            	}
            }
		}
	}
	
	/**
	 * Opens the given URL in a viewer.
	 * @param url the URL to open
	 */
	private void navigate(String url){
	   // The empty-string prefix turns the url into a String before parsing.
	   Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(""+url));
	   startActivity(intent);
	}
}
