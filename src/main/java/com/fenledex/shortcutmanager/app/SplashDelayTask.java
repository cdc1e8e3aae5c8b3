/*
 * Holds the splash screen for about one second on a background thread, then starts DrawerActivity
 * from it.
 */
package com.fenledex.shortcutmanager.app;

import android.content.Intent;
import android.os.AsyncTask;

class SplashDelayTask extends AsyncTask <Void, Integer, Boolean> {

    SplashView splashView;
    SplashDelayTask(SplashView sv){
        splashView = sv;
        
    }

	
    @Override
    protected void onPreExecute() {
            super.onPreExecute();
    }
    
    @Override
    protected Boolean doInBackground(Void... params) {
        return waitThenSucceed(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        openDrawer(result);
    }
    
        protected Boolean waitThenSucceed(Void... params) {
        	try {
				// An interrupted sleep is only printed, and the method still returns true, so the
				// drawer opens even then.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
        	
        	return true;
           
        }
        

        @Override
		protected void onProgressUpdate(Integer... values) {
		}
        
        /**
         * The result is not read; the drawer starts whatever doInBackground returned.
         */
        protected void openDrawer(Boolean result){
        	Intent intent = new Intent(splashView,DrawerActivity.class);


			splashView.startActivity(intent);
		}
       
}
