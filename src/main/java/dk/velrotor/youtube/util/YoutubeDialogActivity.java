/*
 * Shows a full-screen YouTube player. onCreate reads the video id and start time from the
 * launching intent and initializes the player view; onInitializationSuccess then loads the video
 * at that time. Leaving full screen or pressing back ends in finishWithResponse, which returns the
 * position and playing state to the caller. Resume, pause and destroy are reported to
 * ApplicationTrackerHelper.
 */
package dk.velrotor.youtube.util;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.ContextHolder;
import com.velrotor.reader.base.tracking.AbstractTracker;
import com.velrotor.reader.base.tracking.ApplicationTrackerHelper;

import dk.velrotor.youtube.R;

public class YoutubeDialogActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener,
        YouTubePlayer.OnFullscreenListener {
    /**
     * The id and timestamp arrive in the launching intent, and the timestamp and playing state go
     * back in the result intent.
     */
    public static final String YOUTUBE_VIDEO_ID_DIALOG = "YOUTUBE_VIDEO_ID_DIALOG";
    public static final String YOUTUBE_TIMESTAMP_DIALOG = "YOUTUBE_TIMESTAMP_DIALOG";
    public static final String YOUTUBE_VIDEO_PLAYING_STATE = "YOUTUBE_VIDEO_PLAYING_STATE";

    private AppResources mResources;
    private static final int YOUTUBE_RECOVERY_RESULT = 1;
    private String mYouTubeVideoId;
    private YouTubePlayer mYouTubePlayer;
    private int mTimeStamp;

    @Override
    public void onBackPressed() {
        // Return the current timestamp to the caller
        finishWithResponse();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before the API key lookup below and before any initialization failure
        // message uses it.
        mResources = ContextHolder.Companion.getInstance().appResources;


        // Window features have to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.youtube_dialog);
        overridePendingTransition(0, 0);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        mYouTubeVideoId = extras.getString(YOUTUBE_VIDEO_ID_DIALOG);
        // Bundle.getInt yields 0 when no timestamp was passed, so playback then starts at the
        // beginning.
        mTimeStamp = extras.getInt(YOUTUBE_TIMESTAMP_DIALOG);

        YouTubePlayerView mVideoPlayer = (YouTubePlayerView) findViewById(R.id.youtube_player_view);
        String youtubeDevApiKey = mResources.getString(R.string.google_developer_api_key);
        mVideoPlayer.initialize(youtubeDevApiKey, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ApplicationTrackerHelper.getInstance().applicationStarted(AbstractTracker.StartingMethods.User);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ApplicationTrackerHelper.getInstance().applicationStopped();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApplicationTrackerHelper.getInstance().applicationDestroyed();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // The player is stored before loading so finishWithResponse can later read its position.
        mYouTubePlayer = player;
        player.setFullscreen(true);
        mYouTubePlayer.setOnFullscreenListener(this);
        mYouTubePlayer.setFullscreenControlFlags(2);
        // With no video id the player stays initialized but loads nothing.
        if (!TextUtils.isEmpty(mYouTubeVideoId)) {
            mYouTubePlayer.loadVideo(mYouTubeVideoId, mTimeStamp);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult errorReason) {
        // Recoverable errors show a dialog started with YOUTUBE_RECOVERY_RESULT. Other errors show
        // a toast with the reason and leave the activity open with no player.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, YOUTUBE_RECOVERY_RESULT).show();
        } else {
            String errorMessage = mResources.getString(com.velrotor.reader.R.string.session_livestream_error_init, errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == YOUTUBE_RECOVERY_RESULT) {
            // Initialize the player again once the recovery dialog returns.
            YouTubePlayerView mVideoPlayer = (YouTubePlayerView) findViewById(R.id.youtube_player_view);
            String youtubeDevApiKey = mResources.getString(R.string.google_developer_api_key);
            mVideoPlayer.initialize(youtubeDevApiKey, this);
        }
    }

    @Override
    public void onFullscreen(boolean arg0) {
        // Leaving fullscreen closes the dialog
        if (!arg0) {
            finishWithResponse();
        }
    }

    private void finishWithResponse() {
        Intent intent = new Intent();
        // If initialization never succeeded the result carries no extras, so callers must handle
        // missing keys.
        if (mYouTubePlayer != null) {
            intent.putExtra(YOUTUBE_TIMESTAMP_DIALOG, mYouTubePlayer.getCurrentTimeMillis());
            intent.putExtra(YOUTUBE_VIDEO_PLAYING_STATE, mYouTubePlayer.isPlaying());
            // Position and state have to be read before release().
            mYouTubePlayer.release();
        }
        // RESULT_OK is set on every exit through here, back presses included, so the result code
        // alone does not show that playback happened.
        setResult(RESULT_OK, intent);
        finish();
    }
}
