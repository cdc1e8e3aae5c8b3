/*
 * Runs AddShortcut.saveShortcut off the main thread. Afterwards it dismisses the owner's progress
 * dialog, returns RESULT_OK with "Resultdata" set to 1, and finishes the owner.
 */
package com.fenledex.shortcutmanager.app;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

class SaveShortcutTask extends AsyncTask<Void,Integer,Boolean>{
	
	final AddShortcut owner;
	SaveShortcutTask(AddShortcut ownerClass){
		this.owner=ownerClass;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Boolean doInBackground(Void... params)
	{
		// Always yields true.
		return saveShortcut(params);
	}

	@Override
	protected void onPostExecute(Boolean result) 
	{	
		onSaveFinished(result);
	}
		
	@Override
	protected void onProgressUpdate(Integer... values) 
	{
		// Nothing calls publishProgress, and onUpdate is empty.
		onUpdate(values);
	}
	
	protected Boolean saveShortcut(Void...params)
	{
		owner.saveShortcut();
		return true;
	}
	
	protected void onUpdate(Integer... values) {
		
	}
	
	/**
	 * The result is not read, so the owner finishes with RESULT_OK even when saveShortcut wrote
	 * nothing.
	 */
	protected void onSaveFinished(Boolean result){
    	if(owner.progressDialog!=null)
    		owner.progressDialog.dismiss();
    	
    	Intent data = new Intent();
		data.putExtra("Resultdata", 1);
		owner.setResult(Activity.RESULT_OK,data);
		
		owner.finish();
	}	
}
