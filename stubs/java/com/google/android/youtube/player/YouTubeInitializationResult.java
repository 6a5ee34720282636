/*
 * STAND-IN for the YouTube Android Player API's
 * com.google.android.youtube.player.YouTubeInitializationResult, which no registry serves.
 * Written from this project's callers (YouTubeFailureRecoveryActivity: isUserRecoverableError,
 * getErrorDialog), not from the library's source. The stand-in player never fails, so these
 * values only reach a listener that is called directly.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
	SUCCESS,
	SERVICE_MISSING,
	SERVICE_VERSION_UPDATE_REQUIRED,
	SERVICE_DISABLED,
	NETWORK_ERROR,
	INTERNAL_ERROR;

	/** True when the user can mend the cause (install, update or enable the player service). */
	public boolean isUserRecoverableError() {
		return this == SERVICE_MISSING || this == SERVICE_VERSION_UPDATE_REQUIRED || this == SERVICE_DISABLED;
	}

	/**
	 * A dialog telling the user what to mend. The requestCode is the one the activity's
	 * onActivityResult would get back after the mending; this stand-in mends nothing, so the
	 * dialog only closes.
	 */
	public Dialog getErrorDialog(Activity activity, int requestCode) {
		return new AlertDialog.Builder(activity)
				.setMessage("The video player is not available (" + name() + ").")
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
