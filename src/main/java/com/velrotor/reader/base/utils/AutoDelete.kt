package com.velrotor.reader.base.utils

import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.R
import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.model.Catalog
import com.velrotor.reader.base.network.DownloadManager
import com.velrotor.reader.base.preferences.ReaderPreferenceUtilities
import com.velrotor.reader.base.preferences.ReaderPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Deletes the downloaded issues published longer ago than the "auto_delete" setting keeps, except
 * those the user protected. The setting stores an entry of R.array.auto_delete_options; the entry
 * at the same index of R.array.auto_delete_values is the number of days to keep. The last option
 * keeps every issue. Runs under the AutoDelete class lock, like the settings screen's reset.
 */
class AutoDelete : Runnable {

    override fun run() {
        val resources = ContextHolder.getInstance().vlResources
        val options = resources.getStringArray(R.array.auto_delete_options)
        val values = resources.getStringArray(R.array.auto_delete_values)
        val index = ReaderPreferenceUtilities.getPreferencesString(ReaderPreferences.AUTO_DELETE, null)
            ?.let { options.indexOf(it) } ?: values.indexOf(resources.getString(R.string.auto_delete_default_value))
        if (index !in 0 until options.lastIndex) return
        val oldestKept = SimpleDateFormat("yyyyMMdd", Locale.US)
            .format(Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(values[index].toLong())))
        synchronized(AutoDelete::class.java) {
            val databaseHelper = DatabaseHelper.getDatabaseHelper()
            for (catalog in databaseHelper.getCatalogs(null, null, "partialcontent = ?", Catalog.getPartialContentFull().name)) {
                if (!catalog.getAutoDeletePrevention() && catalog.published < oldestKept) {
                    DownloadManager().deleteDownload(catalog)
                }
            }
        }
    }
}
