/*
 * Plays a YouTube video whose id comes from the launching intent's videoId extra. onCreate locks
 * orientation by device class, inflates the layout holding the player fragment and starts that
 * fragment's initialization with this activity as its listener. getYouTubePlayerProvider returns
 * that same fragment to the base class.
 */
package fr.elnobex.st;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;

public class YoutubeVideoActivity extends  YouTubeFailureRecoveryActivity {

    private boolean isTablet;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        isTablet = ((STMApplication) getApplication()).isTablet();
        if (isTablet)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.fragments_youtube_detail);
        YouTubePlayerFragment youTubePlayerFragment = (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.youtube_fragment);

        youTubePlayerFragment.initialize("YOUR_YOUTUBE_API_KEY", this);
    }


    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player,
                                        boolean wasRestored) {
        if (!wasRestored) {
            // Skipped when the player restored its own state, so a rotation does not cue the video
            // again. cueVideo loads the video without starting playback, and a missing extra gives
            // an empty id.
            player.cueVideo(getIntent().getExtras().getString("videoId", ""));
        }
    }

    @Override
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.youtube_fragment);
    }

}
