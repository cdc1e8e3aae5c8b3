/*
 * Posts a device's sender and registration IDs as a URL-encoded form to a fixed registration
 * endpoint on a background thread, ignoring the response.
 */
package com.fenledex.shortcutmanager.app;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class GcmRegisterTask extends AsyncTask<String, Void, Void>{
	GCMIntentService gcmService;
	
	GcmRegisterTask(GCMIntentService intentService){
		gcmService = intentService;
	}
	
	/**
	 * params[0] is sent as senderId and params[1] as registrationId, so callers must pass at least
	 * two values. A null becomes the text "null" through the string concatenation.
	 */
	protected Void registerDevice(String...params){
	
		// Create a new HttpClient and Post Header
    	HttpClient httpclient = new DefaultHttpClient();
	
    	HttpPost httppost = new HttpPost("http://pushserver.example/registergcmclient");

    	try {
    		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
    		nameValuePairs.add(new BasicNameValuePair("senderId", ""+params[0]));
    		nameValuePairs.add(new BasicNameValuePair("registrationId", ""+params[1]));
    		httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

    		// Execute HTTP Post Request
    		httpclient.execute(httppost);

    	} catch (ClientProtocolException e) {
    		// Network and protocol failures are only printed; the task returns null either way.
    		e.printStackTrace();
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
    	return null;
	}

	@Override
	protected Void doInBackground(String... params) {
		
		return registerDevice(params);
	}

}
