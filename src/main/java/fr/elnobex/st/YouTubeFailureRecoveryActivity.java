package fr.elnobex.st;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

/**
 * Base of the player screens: listens to the player's initialization. When it fails for a cause
 * the user can mend (player service missing, out of date or disabled), the error dialog offers
 * the mending; on coming back (onActivityResult) the player is initialized again through
 * getYouTubePlayerProvider(). Any other failure only shows a toast.
 */
public abstract class YouTubeFailureRecoveryActivity extends YouTubeBaseActivity implements
		YouTubePlayer.OnInitializedListener {

	/** The developer key the players (and the video list) are initialized with. */
	static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";

	private static final int RECOVERY_DIALOG_REQUEST = 1;

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider,
			YouTubeInitializationResult errorReason) {
		if (errorReason.isUserRecoverableError()) {
			errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
		} else {
			Toast.makeText(this, getString(R.string.youtube_player_error, errorReason.toString()),
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == RECOVERY_DIALOG_REQUEST) {
			// Retry initialization if the user performed a recovery action
			getYouTubePlayerProvider().initialize(YOUTUBE_API_KEY, this);
		}
	}

	/** The player (fragment or view) this screen initializes. */
	protected abstract YouTubePlayer.Provider getYouTubePlayerProvider();
}
