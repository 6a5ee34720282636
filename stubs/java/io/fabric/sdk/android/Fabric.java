/*
 * STAND-IN for Fabric's io.fabric.sdk.android.Fabric, which no registry serves. Written from
 * this project's caller (Splash: Fabric.with(this, new Crashlytics())), not from the library's
 * source. A plain no-op: no crash reporting, no network.
 */
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {

	private static final Fabric INSTANCE = new Fabric();

	private Fabric() {
	}

	/** Starts nothing; returns the one Fabric instance. */
	public static Fabric with(Context context, Kit... kits) {
		return INSTANCE;
	}
}
