package com.velrotor.reader.base.network

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.legacy.content.WakefulBroadcastReceiver
import com.velrotor.reader.base.authenticate.AuthenticateManager
import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.model.ProvisionalKt.ProvisionalItem
import com.velrotor.reader.base.model.ProvisionalReplace
import com.velrotor.reader.base.utils.Logging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class AutoDownloadReceiverKtKt {

    companion object {

        fun startDownload(authenticateManager: AuthenticateManager, provisionalItem: ProvisionalItem, context: Context) {
            // Returns once the run is done, so the caller's wake and Wi-Fi locks (or its job) last
            // until the download has started and the next run is scheduled.
            runBlocking(Dispatchers.IO) {

                // A failed authentication ends the whole run here, so nothing is downloaded, but
                // the alarm or the job is still rescheduled.
                try {
                    authenticateManager.authenticateWithSavedCredentials(provisionalItem.customer, provisionalItem.catalog)
                }
                catch (e: Exception) {
                    Logging.debug(this, "Auto download failed $e")
                    reschedule(context, false)
                    return@runBlocking
                }

                try {

                    Logging.debug(this, "Starting auto download of provisional $provisionalItem")

                    // Start the download of the new edition
                    val dlManager = DownloadManager()

                    val downloadStarted = dlManager.startDownload(provisionalItem, true, true)

                    // Download started?
                    if (downloadStarted) {

                        // Remove the catalogs that the new edition replaces
                        if (provisionalItem.canThisReplaceAnExistingCatalog) {
                            // Old catalogs are removed only once the new download has started, so
                            // they stay if the start fails.
                            startReplaceProcess(provisionalItem, dlManager)
                        }

                        // Start the download service
                        val downloadServiceIntent = Intent(context, DownloadService::class.java)
                        WakefulBroadcastReceiver.startWakefulService(context, downloadServiceIntent)
                    }

                    // Rescheduling runs whether or not a download started.
                    reschedule(context, downloadStarted)
                }
                catch (e: Exception) {
                    Logging.debug(this, "Auto download failed $e")
                }
            }
        }

        /** Below API 21 the next run is an alarm, otherwise the daily job. */
        private fun reschedule(context: Context, alarmForNextDay: Boolean) {
            if (Build.VERSION.SDK_INT < 21) {
                AutoDownloadReceiver.startAlarm(context, alarmForNextDay)
            }
            else {
                DownloadJobService.scheduleAutoDownloadJob(context)
            }
        }

        private fun startReplaceProcess(provisionalWithReplace: ProvisionalItem, dlManager: DownloadManager) {

            val list: List<ProvisionalReplace>? = provisionalWithReplace.replaceList

            // A null list deletes nothing. Replaced catalogs that are not in the database are
            // skipped.
            if (list != null) {

                for (replace in list) {

                    val (replaceCustomer, replaceCatalog) = replace

                    val catalogToBeReplaced = DatabaseHelper.getDatabaseHelper().getCatalog(replaceCustomer, replaceCatalog)

                    if (catalogToBeReplaced != null) {
                        dlManager.deleteDownload(catalogToBeReplaced)
                    }
                }
            }
        }
    }
}
