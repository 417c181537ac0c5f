/*
 * Schedules and handles automatic catalog downloads. configureAlarm checks the auto-download
 * preference and, below API level 21, calls startAlarm, which sets an RTC_WAKEUP alarm whose
 * broadcast returns to onReceive. onReceive holds a wake lock and a Wi-Fi lock while it waits for
 * a suitable network on an io thread and fetches provisionals from KioskRepository. It then either
 * starts a download for the first item or schedules the next alarm through configureAlarm.
 */
package com.velrotor.reader.base.network;

import android.accounts.NetworkErrorException;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;

import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.ContextHolder;
import com.velrotor.reader.base.R;
import com.velrotor.reader.base.authenticate.AuthenticateManager;
import com.velrotor.reader.base.database.DatabaseHelper;
import com.velrotor.reader.base.model.Catalog;
import com.velrotor.reader.base.model.ProvisionalKt;
import com.velrotor.reader.base.network.repository.KioskRepository;
import com.velrotor.reader.base.preferences.ReaderPreferenceUtilities;
import com.velrotor.reader.base.utils.L;
import com.velrotor.reader.base.utils.NetworksUtility;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class AutoDownloadReceiver extends Hilt_AutoDownloadReceiver {

    private static final String TAG = AutoDownloadReceiver.class.getSimpleName();

    public static final int SECONDS_IN_A_DAY = 86400;
    public static final String AUTO_DOWNLOAD = "com.velrotor.reader.AUTO_DOWNLOAD";
    public static final String AUTO_DOWNLOAD_MINUTES = "com.velrotor.reader.AUTO_DOWNLOAD_MINUTES";
    /**
     * Candidate trigger hours in ascending order; the scan in calculateNextTimeToStartAlarm
     * depends on that order, and HOURS[0] is the next-day fallback.
     */
    public static final int[] HOURS = new int[]{0, 1, 2, 3, 4, 5, 6};

    @Inject KioskRepository kioskRepository;
    @Inject AuthenticateManager authenticateManager;

    public static void configureAlarm(final Context context) {
        // Returns early when the preference is off; its default comes from the
        // auto_download_default_value boolean resource.
        if (!ReaderPreferenceUtilities.getPreferenceBoolean("com.velrotor.reader.use_auto_download",
                ContextHolder.Companion.getInstance().appResources.getBoolean(R.bool.auto_download_default_value))) {
            return;
        }
        // On API level 21 and above nothing is scheduled here.
        if (Build.VERSION.SDK_INT < 21) {
            startAlarm(context, false);
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        super.onReceive(context, intent);
        final Context appContext = context.getApplicationContext();
        // Both locks are taken before the asynchronous work starts and are released in
        // doAfterTerminate. The one-hour timeout makes the wake lock lapse if that release never
        // happens.
        final PowerManager.WakeLock wakeLock = createPartialWakeLock(context);
        final WifiManager.WifiLock wifiLock = createWifiLock(context);
        wakeLock.acquire(TimeUnit.HOURS.toMillis(1));
        wifiLock.acquire();
        Completable
                .create(emitter -> {
                    L.d(TAG, "onReceive with intent " + intent.toString());
                    // wifiIsAvailable ends false only when the network is missing or is neither
                    // Wi-Fi nor Ethernet, and isWifiConnected also reports false.
                    boolean wifiIsAvailable = true;
                    boolean networkAvailable = NetworksUtility.isNetworkAvailable();
                    int connectionType = NetworksUtility.getConnectionType();
                    if (!networkAvailable || (connectionType != ConnectivityManager.TYPE_WIFI && connectionType != ConnectivityManager.TYPE_ETHERNET)) {
                        if (!NetworksUtility.isWifiConnected()) {
                            wifiIsAvailable = false;
                        }
                    }
                    if (!wifiIsAvailable) {
                        L.d(TAG, "Waiting for WiFi.");
                        // The code first waits with a 5 * 1000 limit and then falls back to the
                        // full-wake-lock wait. Neither result decides the outcome; the network is
                        // tested again below.
                        boolean waitedForWifi = NetworksUtility.waitForWifi(5 * 1000);
                        if (!waitedForWifi) {
                            L.d(TAG, "No WiFi connection, trying with full wake lock!");
                            NetworksUtility.waitForWifiWithFullWakeLock(appContext);
                        }
                    }
                    // && binds tighter than ||, so this fails when there is no network, or when
                    // the link is mobile and download_on_mobile_network is off. A mobile link with
                    // that preference on passes.
                    if (!NetworksUtility.isNetworkAvailable() || NetworksUtility.getConnectionType() == ConnectivityManager.TYPE_MOBILE && !ReaderPreferenceUtilities.getPreferenceBoolean("download_on_mobile_network")) {
                        // The error skips getProvisionals and goes to the error consumer, which
                        // reschedules.
                        emitter.onError(new NetworkErrorException());
                    } else {
                        emitter.onComplete();
                    }
                })
                .andThen(kioskRepository.getProvisionals())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doAfterTerminate(() -> {
                    if (wakeLock != null && wakeLock.isHeld()) {
                        wakeLock.release();
                    }
                    if (wifiLock != null && wifiLock.isHeld()) {
                        wifiLock.release();
                    }
                })
                .subscribe(provisionals -> {
                    boolean downloadStarted = false;
                    List<ProvisionalKt.ProvisionalItem> provisionalItemList = provisionals.getProvisionalItems();
                    // Only the first provisional item is considered; an empty list falls through
                    // to rescheduling.
                    if (!provisionalItemList.isEmpty()){
                        ProvisionalKt.ProvisionalItem item = provisionalItemList.get(0);
                        if (DownloadUtil.isLaterThanNow(item) || item.getCanThisReplaceAnExistingCatalog()){
                            Catalog catalog = DatabaseHelper.getDatabaseHelper().getCatalog(
                                    item.getCustomer(), item.getCatalog());
                            // A download starts only if the catalog is absent from the database or
                            // lacks some files.
                            if (catalog == null || !catalog.checkAllFilesExist()) {
                                AutoDownloadReceiverKtKt.Companion.startDownload(authenticateManager, item, appContext);
                                downloadStarted = true;
                            }
                        }
                    }
                    // The next alarm is scheduled only when no download was started on this path.
                    if (!downloadStarted) {
                        configureAlarm(appContext);
                    }
                }, e -> {
                    L.e(TAG, e.getMessage(), e);
                    configureAlarm(appContext);
                });
    }

    public static PowerManager.WakeLock createPartialWakeLock(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
        return wakeLock;
    }

    public static WifiManager.WifiLock createWifiLock(Context context) {
        WifiManager wifiManager = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE));
        WifiManager.WifiLock wifiLock;
        if (Build.VERSION.SDK_INT < 12) {
            wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, TAG);
        } else {
            wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, TAG);
        }
        return wifiLock;
    }

    public static void startAlarm(final Context context, final boolean alarmForNextDay) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long triggerAtMillis = calculateNextTimeToStartAlarm(context, alarmForNextDay);
        // Setting an alarm with an equal PendingIntent replaces any earlier one from this
        // receiver.
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, createPendingIntent(context));
    }

    private static long calculateNextTimeToStartAlarm(Context context, final boolean alarmForNextDay) {
        Calendar calendar = Calendar.getInstance();
        // The hour and minute fields below are read and set in Copenhagen time, whatever the
        // device zone is.
        calendar.setTimeZone(TimeZone.getTimeZone("Europe/Copenhagen"));
        calendar.setTimeInMillis(System.currentTimeMillis());

        AppResources appResources = ContextHolder.Companion.getInstance().appResources;
        boolean frenzyModeOfAutoDownload = appResources.getBoolean(R.bool.auto_download_frenzy);
        if (!frenzyModeOfAutoDownload) {
            int currentHourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            // Picks the first hour in HOURS that is later than the current hour, else HOURS[0]. At
            // 03:10 this gives 4. At 14:00 no entry is larger, so the result is 0, which leads
            // into the next-day branch below.
            int hourOfDay = HOURS[0];
            for (int hour : HOURS) {
                if (currentHourOfDay < hour) {
                    hourOfDay = hour;
                    break;
                }
            }

            // The minute is drawn once in 0..29, stored under AUTO_DOWNLOAD_MINUTES and reused on
            // later calls. The default -1 marks it as unset.
            int minutes = ReaderPreferenceUtilities.getPreferencesInt(AUTO_DOWNLOAD_MINUTES, -1);
            if (minutes < 0) {
                minutes = new Random().nextInt(30);
                ReaderPreferenceUtilities.applyPreferenceValue(AUTO_DOWNLOAD_MINUTES, minutes);
                L.d(TAG, "Auto download minutes set to " + minutes);
            }

            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minutes);
            calendar.set(Calendar.SECOND, 0);

            // Example: at 14:00 with a stored minute of 17, the time becomes 00:17 today plus
            // 86400 seconds, which is 00:17 tomorrow. alarmForNextDay forces this even when a
            // later hour exists today.
            if (hourOfDay == HOURS[0] || alarmForNextDay) { // We should start it the next day because we have already been on the first hour
                calendar.set(Calendar.HOUR_OF_DAY, HOURS[0]); // We should start at the first hour
                calendar.set(Calendar.MINUTE, minutes); // Use same chosen minutes minute

                int secondsInADay = SECONDS_IN_A_DAY;
                calendar.add(Calendar.SECOND, secondsInADay);
            }
        } else {
            // Frenzy mode ignores HOURS and the stored minute and fires two minutes from now.
            calendar.add(Calendar.MINUTE, 2);
        }
        SimpleDateFormat sdf = new SimpleDateFormat(appResources.getString(R.string.datetime), Locale.getDefault());
        String time = sdf.format(calendar.getTime());
        L.d(TAG, appResources.getString(R.string.log_debug_auto_download_alarm_time, time));
        return calendar.getTimeInMillis();
    }

    private static PendingIntent createPendingIntent(Context context) {
        Intent intent = new Intent(context, AutoDownloadReceiver.class);
        intent.setAction(AUTO_DOWNLOAD);
        // Request code 0 with FLAG_UPDATE_CURRENT yields a matching PendingIntent on every call.
        // This lets startAlarm replace the one alarm and lets cancelAlarms cancel it.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * This matches only while createPendingIntent builds the same intent that startAlarm used.
     */
    public static void cancelAlarms(Context context) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(createPendingIntent(context));
    }
}
