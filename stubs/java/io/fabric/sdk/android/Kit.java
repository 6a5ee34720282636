/*
 * STAND-IN for Fabric's io.fabric.sdk.android.Kit (the base of the SDK's kits, such as
 * Crashlytics), which no registry serves. Written from this project's callers, not from the
 * library's source. Nothing is reported anywhere.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
