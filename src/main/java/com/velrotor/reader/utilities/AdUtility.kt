package com.velrotor.reader.utilities

import com.velrotor.reader.R
import com.velrotor.reader.base.network.URLHelper
import com.velrotor.reader.base.preferences.ReaderPreferenceUtilities
import com.velrotor.reader.base.utils.Replace

/** The ads setup for the reader's current titles: fetched from the ads server and kept for the ad modules. */
object AdUtility {
    const val ADS_CONFIGURATION = "ads_configuration"

    fun getAdsUrl(): String = URLHelper.enrichUrl(
        Replace.`in`(R.string.url_ads).replace("TITLES", ReaderPreferenceUtilities.getPreferencesString("push_titles", ""))
    ).format().toString()

    /** Blocking: call off the main thread. A failed fetch keeps the previous setup. */
    fun fetchAds(url: String) {
        runCatching { URLHelper.getHttpResponse(url).use { it.body()!!.string() } }
            .onSuccess { ReaderPreferenceUtilities.setPreferenceValue(ADS_CONFIGURATION, it) }
    }
}
