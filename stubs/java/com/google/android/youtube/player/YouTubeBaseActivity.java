/*
 * STAND-IN for the YouTube Android Player API's
 * com.google.android.youtube.player.YouTubeBaseActivity, which no registry serves. Written from
 * this project's needs (the base of YouTubeFailureRecoveryActivity, which uses the platform
 * getFragmentManager()), not from the library's source. The stand-in player needs no help from
 * its activity, so this is a plain Activity.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
