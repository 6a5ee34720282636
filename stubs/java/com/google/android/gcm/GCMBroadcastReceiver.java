/*
 * STAND-IN for the GCM client library's com.google.android.gcm.GCMBroadcastReceiver, which no
 * registry serves. Written from this project's needs (the manifest names this receiver for the
 * REGISTRATION and RECEIVE intents), not from the library's source. It hands every intent it
 * gets to the app's <package>.GCMIntentService.
 */
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		deliver(context, intent);
	}

	/** Starts <package>.GCMIntentService with a copy of the intent (action and extras kept). */
	static void deliver(Context context, Intent intent) {
		Intent service = new Intent(intent);
		service.setClassName(context.getPackageName(), context.getPackageName() + ".GCMIntentService");
		context.startService(service);
	}
}
