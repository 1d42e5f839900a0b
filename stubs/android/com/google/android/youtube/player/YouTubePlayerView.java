// Stands in for the YouTube Android Player API's com.google.android.youtube.player.YouTubePlayerView.
// A plain stand-in for this project: an empty FrameLayout; nothing is played. initialize() at
// once answers onInitializationSuccess(this, player, false) with a plain player that records
// the video id given to loadVideo/cueVideo (getVideoId() reads it back).
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private PlainPlayer player;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        player = new PlainPlayer();
        listener.onInitializationSuccess(this, player, false);
    }

    /** The video id last given to the player's loadVideo/cueVideo, or null. */
    public String getVideoId() {
        return player == null ? null : player.videoId;
    }

    private static final class PlainPlayer implements YouTubePlayer {

        String videoId;

        @Override
        public void loadVideo(String videoId) {
            this.videoId = videoId;
        }

        @Override
        public void cueVideo(String videoId) {
            this.videoId = videoId;
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        @Override
        public void setShowFullscreenButton(boolean show) {
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
        }

        @Override
        public void release() {
        }
    }
}
