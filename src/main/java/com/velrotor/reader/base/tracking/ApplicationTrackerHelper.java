/*
 * Reports app start and stop for analytics through a process-wide singleton. applicationStarted
 * increments a counter of outstanding starts and posts a start report after TRACKING_DELAY ms.
 * applicationStopped decrements the counter and, once it is not positive, posts a stop report
 * after the same delay. A start arriving within that delay removes the pending stop report, so a
 * quick stop-then-start reports no stop.
 */
package com.velrotor.reader.base.tracking;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.velrotor.reader.base.ContextHolder;
import com.velrotor.reader.base.preferences.ReaderPreferenceUtilities;

public class ApplicationTrackerHelper {

    private static final String TAG = ApplicationTrackerHelper.class.getSimpleName();

    private static ApplicationTrackerHelper instance;

    public static final int TRACKING_DELAY = 2000;

    private volatile int mCounter = 0;
    /**
     * Read once at construction from preferences, where 0 means no version has been tracked yet.
     * Later preference writes in the same process do not update this field.
     */
    final private int mLatestTrackedVersionCode;

    private Runnable mStopTrackingRunnable;
    private final Handler mHandler = new Handler();

    private ApplicationTrackerHelper() {
        mLatestTrackedVersionCode = ReaderPreferenceUtilities
                .getPreferencesInt("latest_tracked_version_code", 0);
    }

    public static ApplicationTrackerHelper getInstance() {
        if (instance == null) {
            synchronized (ApplicationTrackerHelper.class) {
                if (instance == null) {
                    instance = new ApplicationTrackerHelper();
                }
            }
        }
        return instance;
    }


    public void applicationStarted(final AbstractTracker.StartingMethods startingMethod) {
        final boolean firstStartForApp = mLatestTrackedVersionCode == 0;
        int currentVersionCode = 0;
        try {
            PackageInfo pInfo = ContextHolder.Companion.getInstance().context.getPackageManager().getPackageInfo(ContextHolder.Companion.getInstance().context.getPackageName(), 0);
            currentVersionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup failed, currentVersionCode stays 0, so this is true whenever any
        // version was stored. For example, stored 41 and current 42 gives true and stores 42.
        final boolean firstStartForThisVersion = (mLatestTrackedVersionCode != currentVersionCode);
        if (firstStartForThisVersion) {
            ReaderPreferenceUtilities.applyPreferenceValue("latest_tracked_version_code", currentVersionCode);
        }

        mCounter++;
        if (mStopTrackingRunnable != null) {
            mHandler.removeCallbacks(mStopTrackingRunnable);
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TrackingUtilities.INSTANCE.applicationStarted(firstStartForApp, startingMethod, firstStartForThisVersion);
            }
        }, TRACKING_DELAY);
    }

    public void applicationStopped() {
        mCounter--;
        // Resetting to 0 keeps an extra stop call from leaving the counter negative, so the next
        // start makes it 1 again.
        if (!isRunning()) {
            mCounter = 0;
            if (mStopTrackingRunnable != null) {
                mHandler.removeCallbacks(mStopTrackingRunnable);
            }
            mStopTrackingRunnable = new Runnable() {
                @Override
                public void run() {
                    TrackingUtilities.INSTANCE.applicationStopped();
                }
            };
            mHandler.postDelayed(mStopTrackingRunnable, TRACKING_DELAY);
        }
    }

    public boolean isRunning() {
        return mCounter > 0;
    }

    public void applicationDestroyed() {
        // Unlike a stop, the destroy report is sent at once, with no delay, and only when no start
        // is outstanding.
        if (!isRunning()) {
            mCounter = 0;
            TrackingUtilities.INSTANCE.applicationDestroyed();
        }
    }
}
