package com.fenledex.shortcutmanager.app;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

/**
 * IntentService responsible for handling GCM messages.
 */
public class GCMIntentService extends GCMBaseIntentService {

   /**
    * Used for registration and passed on to GcmRegisterTask.
    */
   protected static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
   
	@Override
	protected void onError(Context context, String errorId) {
	}

   /**
    * Issues a notification to inform the user that server has sent a message.
    */
   @Override
   protected void onMessage(Context context, Intent intent) {
      // Vibrates for 30 ms first. The message must carry extras, or the reads below throw.
      vibrate(context);
      Log.d(TAG, "onMessage: "+intent);
      
      //Get links and message from push notification
      Bundle bundle = intent.getExtras();
	  String title = bundle.getString("title");
	  String message = bundle.getString("message");
	  String url = bundle.getString("url");
		
	  //Show notification
      showNotification(title,message,url);
   }
   
   private static void vibrate(Context context) {
      Vibrator vibrator = 
    		  (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
      vibrator.vibrate(30);
   }
   
    // Put the message into a notification and post it.
    private void showNotification(String title, String message, String url) {
    	
    	NotificationCompat.Builder mBuilder =
    	        new NotificationCompat.Builder(this)
    	        .setSmallIcon(R.drawable.ic_notification)
    	        .setContentTitle(title)
    	        .setContentText(message);

    	// Tapping the notification opens DrawerActivity with the same three extras, of which
    	// handleLinkExtras reads the url.
    	Intent resultIntent = new Intent(this, DrawerActivity.class);
    	resultIntent.putExtra("title", title);
        resultIntent.putExtra("message", message);
        resultIntent.putExtra("url", url);
    	TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

    	// Adds the back stack for the Intent (but not the Intent itself)
    	stackBuilder.addParentStack(DrawerActivity.class);

    	// Adds the Intent that starts the Activity to the top of the stack
    	stackBuilder.addNextIntent(resultIntent);
    	
    	// Request code 0 with FLAG_UPDATE_CURRENT means a new message replaces the extras of the
    	// pending intent already issued.
    	PendingIntent resultPendingIntent =
    	        stackBuilder.getPendingIntent(
    	            0,
    	            PendingIntent.FLAG_UPDATE_CURRENT
    	        );


    	mBuilder.setContentIntent(resultPendingIntent);
    	NotificationManager mNotificationManager =
    	    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    	// mId allows you to update the notification later on.
    	mNotificationManager.notify(1, mBuilder.build());
	}
 
    @Override
    protected void onRegistered(Context context, String regId) {
    	Log.d(TAG, "onRegistered: "+regId);
    	sendRegistration(regId,SENDER_ID);
    }
    
   /**
    * Method called on device registered
    **/
	private void sendRegistration(String regId, String senderId) {
		// Arguments go in the order sender id, then registration id.
		GcmRegisterTask task = new GcmRegisterTask(this);
		task.execute(new String[]{senderId, regId});
	}

    @Override
    protected void onUnregistered(Context context, String regId) {
    }
    
    /**
     * Registers only when no registration id is stored. checkDevice and checkManifest throw on an
     * unsupported device or an incomplete manifest.
     */
    protected static void registerDevice(Context context){
    	 GCMRegistrar.checkDevice(context);
         GCMRegistrar.checkManifest(context);
         final String regId = GCMRegistrar.getRegistrationId(context);
         if (regId.equals("")) {
           GCMRegistrar.register(context, SENDER_ID);
         } else {
           Log.v(TAG, "Already registered: " + regId);
         }
    }
}
