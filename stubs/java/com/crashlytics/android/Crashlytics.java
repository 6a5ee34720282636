/*
 * STAND-IN for com.crashlytics.android.Crashlytics (Fabric's crash reporting kit), which no
 * registry serves. Written from this project's caller (Splash: new Crashlytics()), not from the
 * library's source. A plain no-op kit.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
