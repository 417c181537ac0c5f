// Stand-in for the YouTube Android Player API's YouTubePlayer (served by no registry): the calls the
// app makes on a player. YouTubePlayerView gives the implementation.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void setFullscreen(boolean fullscreen);

    void setOnFullscreenListener(OnFullscreenListener listener);

    void setFullscreenControlFlags(int flags);

    /** Starts playing the video from timeMillis. */
    void loadVideo(String videoId, int timeMillis);

    int getCurrentTimeMillis();

    boolean isPlaying();

    /** Stops playback; the player is not used after this. */
    void release();

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }
}
