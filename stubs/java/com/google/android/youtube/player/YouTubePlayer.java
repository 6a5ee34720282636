/*
 * STAND-IN for the YouTube Android Player API's com.google.android.youtube.player.YouTubePlayer,
 * which no registry serves. Written from this project's callers (YoutubeVideoActivity and its
 * base YouTubeFailureRecoveryActivity), not from the library's source. The stand-in player
 * (see YouTubePlayerFragment) plays nothing: it keeps the id of the video it was given.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

	/** Loads the video's thumbnail without playing it. */
	void cueVideo(String videoId);

	/** Loads the video and plays it. */
	void loadVideo(String videoId);

	/** Something that makes a player: the player fragment. */
	interface Provider {
		void initialize(String developerKey, OnInitializedListener listener);
	}

	/** Told once whether Provider.initialize gave a player. */
	interface OnInitializedListener {
		void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

		void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
	}
}
