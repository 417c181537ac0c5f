// Stand-in for the YouTube Android Player API's YouTubePlayerView (served by no registry): instead of
// playing, it shows the id of the loaded video as text and counts the playback position from the
// moment the video was loaded. initialize() always answers success.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the loaded video id as text and counts position from load time, where the real view plays
 * video.
 */
public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // Reports success at once, ignoring the developer key; the real player initializes
        // asynchronously and can fail.
        listener.onInitializationSuccess(this, new Player(), false);
    }

    private class Player implements YouTubePlayer {
        private boolean fullscreen;
        private OnFullscreenListener fullscreenListener;
        private int controlFlags;
        private int startMillis;
        private long loadedAt;
        private boolean playing;

        @Override
        public void setFullscreen(boolean fullscreen) {
            boolean changed = this.fullscreen != fullscreen;
            this.fullscreen = fullscreen;
            if (changed && fullscreenListener != null) {
                fullscreenListener.onFullscreen(fullscreen);
            }
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            fullscreenListener = listener;
        }

        @Override
        public void setFullscreenControlFlags(int flags) {
            controlFlags = flags;
        }

        @Override
        public void loadVideo(String videoId, int timeMillis) {
            setText(videoId);
            startMillis = timeMillis;
            loadedAt = SystemClock.elapsedRealtime();
            playing = true;
        }

        @Override
        public int getCurrentTimeMillis() {
            return playing ? startMillis + (int) (SystemClock.elapsedRealtime() - loadedAt) : startMillis;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public void release() {
            startMillis = getCurrentTimeMillis();
            playing = false;
        }
    }
}
