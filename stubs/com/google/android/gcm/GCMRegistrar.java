package com.google.android.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.UUID;

/**
 * Stand-in for the GCM client library's registrar (the push service is not rebuilt): register
 * issues a new registration id and hands it to the app's GCMIntentService, which keeps it.
 */
public final class GCMRegistrar {
	private GCMRegistrar() {
	}

	/** Any device can take this stand-in's pushes. */
	public static void checkDevice(Context context) {
	}

	/** Throws when the manifest does not declare the app's GCMIntentService. */
	public static void checkManifest(Context context) {
		try {
			context.getPackageManager().getServiceInfo(service(context), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("Service not declared in the manifest: " + e.getMessage());
		}
	}

	/** The kept registration id, or "" before registering. */
	public static String getRegistrationId(Context context) {
		return store(context).getString(GCMBaseIntentService.EXTRA_REGISTRATION_ID, "");
	}

	public static void register(Context context, String... senderIds) {
		// The id is made here and sent straight to the app's service; the library asks the push
		// service instead.
		Intent intent = new Intent(GCMBaseIntentService.ACTION_REGISTRATION).setComponent(service(context));
		intent.putExtra(GCMBaseIntentService.EXTRA_REGISTRATION_ID, UUID.randomUUID().toString());
		context.startService(intent);
	}

	static SharedPreferences store(Context context) {
		return context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);
	}

	private static ComponentName service(Context context) {
		return new ComponentName(context, context.getPackageName() + ".GCMIntentService");
	}
}
