/*
 * STAND-IN for the GCM client library's com.google.android.gcm.GCMBaseIntentService, which no
 * registry serves. Written from what this project's GCMIntentService needs (constructor with the
 * sender ids, the four callbacks), not from the library's source. It reads the REGISTRATION and
 * RECEIVE intents that GCMBroadcastReceiver hands on and calls the matching callback on the
 * service's worker thread.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

@SuppressWarnings("deprecation")
public abstract class GCMBaseIntentService extends IntentService {

	private final String[] senderIds;

	protected GCMBaseIntentService(String... senderIds) {
		super("GCMIntentService");
		this.senderIds = senderIds;
	}

	/** Called with the new registration id once the app is registered. */
	protected abstract void onRegistered(Context context, String registrationId);

	/** Called with the old registration id once the app is unregistered. */
	protected abstract void onUnregistered(Context context, String registrationId);

	/** Called with a pushed message; its data are the intent's extras. */
	protected abstract void onMessage(Context context, Intent intent);

	/** Called when registering or unregistering failed. */
	protected abstract void onError(Context context, String errorId);

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent == null) {
			return;
		}
		Context context = getApplicationContext();
		String action = intent.getAction();
		if (GCMRegistrar.ACTION_REGISTRATION.equals(action)) {
			String regId = intent.getStringExtra(GCMRegistrar.EXTRA_REGISTRATION_ID);
			String error = intent.getStringExtra(GCMRegistrar.EXTRA_ERROR);
			if (regId != null) {
				GCMRegistrar.setRegistrationId(context, regId);
				onRegistered(context, regId);
			} else if (intent.getStringExtra(GCMRegistrar.EXTRA_UNREGISTERED) != null) {
				String old = GCMRegistrar.getRegistrationId(context);
				GCMRegistrar.setRegistrationId(context, "");
				onUnregistered(context, old);
			} else if (error != null) {
				onError(context, error);
			}
		} else if (GCMRegistrar.ACTION_RECEIVE.equals(action)) {
			onMessage(context, intent);
		}
	}
}
