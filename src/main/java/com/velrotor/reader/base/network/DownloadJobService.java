/*
 * onStartJob checks the auto-download setting and then runs newestIssueToDownload on the io
 * scheduler. A found item goes to startDownload. Every outcome ends in jobFinished, so the
 * scheduler always gets the job back. The Disposable kept from onStartJob is what onStopJob
 * disposes when the system stops the job early. scheduleAutoDownloadJob and cancelAutoDownloadJob
 * share AUTO_DOWNLOAD_JOB_ID.
 */
package com.velrotor.reader.base.network;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.R;
import com.velrotor.reader.base.authenticate.AuthenticateManager;
import com.velrotor.reader.base.database.DatabaseHelper;
import com.velrotor.reader.base.model.Catalog;
import com.velrotor.reader.base.model.ProvisionalKt;
import com.velrotor.reader.base.network.repository.KioskRepository;
import com.velrotor.reader.base.preferences.ReaderPreferenceUtilities;
import com.velrotor.reader.base.preferences.ReaderPreferences;
import com.velrotor.reader.base.utils.L;

import io.reactivex.Maybe;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * The nightly auto download from API 21: a daily job, run while the device is idle on a network
 * the settings allow, that downloads the newest issue as AutoDownloadReceiver does.
 */
public class DownloadJobService extends Hilt_DownloadJobService {

    private static final String TAG = DownloadJobService.class.getSimpleName();
    /**
     * One id for scheduling and cancelling; JobScheduler replaces any pending job that has the
     * same id.
     */
    static final int AUTO_DOWNLOAD_JOB_ID = 4711;

    @Inject KioskRepository kioskRepository;
    @Inject AuthenticateManager authenticateManager;
    @Inject AppResources resources;

    private Disposable disposable;

    /** Schedules (again) the daily job; on mobile networks only with the user's opt-in. */
    public static void scheduleAutoDownloadJob(Context context) {
        // The network type is read only when scheduling, so a change to the mobile-network setting
        // applies after the next schedule.
        int networkType = ReaderPreferenceUtilities.getPreferenceBoolean(ReaderPreferences.DOWNLOAD_ON_MOBILE_NETWORK)
                ? JobInfo.NETWORK_TYPE_ANY : JobInfo.NETWORK_TYPE_UNMETERED;
        JobInfo job = new JobInfo.Builder(AUTO_DOWNLOAD_JOB_ID, new ComponentName(context, DownloadJobService.class))
                .setPeriodic(TimeUnit.DAYS.toMillis(1))
                .setRequiresDeviceIdle(true)
                .setRequiredNetworkType(networkType)
                .build();
        context.getSystemService(JobScheduler.class).schedule(job);
    }

    public static void cancelAutoDownloadJob(Context context) {
        context.getSystemService(JobScheduler.class).cancel(AUTO_DOWNLOAD_JOB_ID);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        // With auto download off, false reports the work as already done. The periodic job itself
        // stays scheduled.
        if (!ReaderPreferenceUtilities.getPreferenceBoolean(ReaderPreferences.AUTO_DOWNLOAD_PREFERENCE,
                resources.getBoolean(R.bool.auto_download_default_value))) {
            return false;
        }
        // onStartJob runs on the main thread, so the repository and database work is moved to the
        // io scheduler.
        disposable = newestIssueToDownload()
                .subscribeOn(Schedulers.io())
                .subscribe(item -> {
                    // Signs in with the saved account, downloads and schedules the job again.
                    AutoDownloadReceiverKtKt.Companion.startDownload(authenticateManager, item, getApplicationContext());
                    jobFinished(params, false);
                }, e -> {
                    L.e(TAG, e.getMessage(), e);
                    // true asks the scheduler to retry this run after its backoff.
                    jobFinished(params, true);
                }, () -> jobFinished(params, false));
        // true tells the system the work goes on in the background until one of the jobFinished
        // calls above.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // onStopJob only follows an onStartJob that returned true, and that path has already
        // assigned disposable.
        disposable.dispose();
        // true asks for this run to be rescheduled.
        return true;
    }

    /**
     * The first offered issue, when it is today's or later or replaces stored ones, and is not
     * complete on the device.
     */
    private Maybe<ProvisionalKt.ProvisionalItem> newestIssueToDownload() {
        // An empty offer list ends the Maybe empty, which reaches the completion branch.
        return kioskRepository.getProvisionals()
                .filter(provisionals -> !provisionals.getProvisionalItems().isEmpty())
                .map(provisionals -> provisionals.getProvisionalItems().get(0))
                .filter(item -> {
                    // An issue dated before now that cannot replace a stored catalog is skipped.
                    if (!DownloadUtil.isLaterThanNow(item) && !item.getCanThisReplaceAnExistingCatalog()) {
                        return false;
                    }
                    Catalog catalog = DatabaseHelper.getDatabaseHelper().getCatalog(item.getCustomer(), item.getCatalog());
                    // Downloads when the issue is not stored, or is stored but missing any of its
                    // files.
                    return catalog == null || !catalog.checkAllFilesExist();
                });
    }
}
