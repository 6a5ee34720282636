/*
 * STAND-IN for the YouTube Android Player API's
 * com.google.android.youtube.player.YouTubePlayerFragment, which no registry serves. Written from
 * this project's callers (YoutubeVideoActivity: a <fragment> in fragments_youtube_detail, found
 * with findFragmentById, then initialize(key, listener)), not from the library's source.
 *
 * A plain platform Fragment with a stand-in player: initialize reports success (on the main
 * thread, after the call returns) with a player that keeps the id of the cued or loaded video and
 * shows it as text. The id survives a re-creation, and the player then counts as restored.
 */
package com.google.android.youtube.player;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

@SuppressWarnings("deprecation")
public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {

	private static final String STATE_VIDEO_ID = "youtube_player_video_id";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final YouTubePlayer player = new Player();
	private String videoId;
	private boolean restored;
	private TextView videoView;

	public YouTubePlayerFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null && savedInstanceState.getString(STATE_VIDEO_ID) != null) {
			videoId = savedInstanceState.getString(STATE_VIDEO_ID);
			restored = true;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		videoView = new TextView(inflater.getContext());
		showVideoId();
		return videoView;
	}

	@Override
	public void onDestroyView() {
		videoView = null;
		super.onDestroyView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (videoId != null) {
			outState.putString(STATE_VIDEO_ID, videoId);
		}
	}

	/** Reports success to the listener with this fragment's player. Any key is taken. */
	@Override
	public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onInitializationSuccess(YouTubePlayerFragment.this, player, restored);
			}
		});
	}

	/** The id of the video last cued or loaded, or null. */
	public String getVideoId() {
		return videoId;
	}

	private void showVideoId() {
		if (videoView != null) {
			videoView.setText(videoId == null ? "" : videoId);
		}
	}

	private class Player implements YouTubePlayer {
		@Override
		public void cueVideo(String id) {
			videoId = id;
			showVideoId();
		}

		@Override
		public void loadVideo(String id) {
			videoId = id;
			showVideoId();
		}
	}
}
