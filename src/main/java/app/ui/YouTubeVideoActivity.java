/*
 * Activity that plays one YouTube video named by the "videoName" intent extra. onCreate reads the
 * API key from resources and starts player initialization. The player arrives in
 * onInitializationSuccess, where it is stored, loaded and configured, and onDestroy releases it.
 * The playback and failure callbacks only call DebugLog.logPlayerEvent.
 */
package app.ui;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YouTubeVideoActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener,
        YouTubePlayer.PlaybackEventListener {
    private String apiKey;
    private String videoName;
    /**
     * Null until initialization succeeds, which is why onDestroy checks it before releasing.
     */
    private YouTubePlayer player;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_video);

        apiKey = getString(R.string.youtube_api_key);
        // A missing extra yields null, which is passed on to loadVideo unchanged.
        videoName = getIntent().getStringExtra("videoName");

        ((YouTubePlayerView) findViewById(R.id.myPlayerView)).initialize(apiKey, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the player after super.onDestroy frees it only if initialization ever
        // succeeded.
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        DebugLog.logPlayerEvent();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        this.player = player;

        // Load the video only if the player was not restored.
        if (!wasRestored) {
            player.loadVideo(videoName);
        }

        // The style, the fullscreen button and the listener are set on every success, restored or
        // not, and the fullscreen button is hidden.
        player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        player.setShowFullscreenButton(false);
        // Registering this activity here means the playback callbacks below can fire only after
        // initialization succeeds.
        player.setPlaybackEventListener(this);
    }

    @Override
    public void onBuffering(boolean isBuffering) {
        DebugLog.logPlayerEvent();
    }

    @Override
    public void onPaused() {
        DebugLog.logPlayerEvent();
    }

    @Override
    public void onPlaying() {
        DebugLog.logPlayerEvent();
    }

    @Override
    public void onSeekTo(int timeMillis) {
        DebugLog.logPlayerEvent();
    }

    @Override
    public void onStopped() {
        DebugLog.logPlayerEvent();
    }
}
