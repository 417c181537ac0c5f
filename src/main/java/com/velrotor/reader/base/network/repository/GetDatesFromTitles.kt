/*
 * Looks up the earliest and latest dates for a list of titles from a server endpoint, running on
 * the IO dispatcher. The URL comes from a string-resource template with the titles put in place of
 * TITLES. The response's "aggregates" object supplies min_date and max_date, which are returned as
 * a pair. Logged failures leave both dates empty.
 */
package com.velrotor.reader.base.network.repository

import android.net.Uri
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.R
import com.velrotor.reader.base.network.OkHttpFactory
import com.velrotor.reader.base.network.URLHelper
import com.velrotor.reader.base.utils.Logging
import com.velrotor.reader.base.utils.Replace
import com.velrotor.reader.base.utils.Utils
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

class GetDatesFromTitles {

    suspend fun getDates(
        listOfTitles: List<String>,
        appResources: AppResources
    ): Pair<String, String> = withContext(Dispatchers.IO) {
        // Titles are joined with commas before encoding, so ["a","b"] becomes "a,b" and is sent as
        // "a%2Cb".
        val result = listOfTitles.joinToString(",")
        val replace = Replace.`in`(appResources.getString(R.string.url_date_interval))
        val url = URLHelper.enrichUrl(replace).replace("TITLES", Uri.encode(result)).format().toString()
        val client: OkHttpClient = OkHttpFactory.client
        // A cached response up to an hour old, or stale by up to another hour, can answer without
        // a network call.
        val request = Request.Builder()
            .cacheControl(CacheControl.Builder().maxAge(1, TimeUnit.HOURS).maxStale(1, TimeUnit.HOURS).build())
            .url(url)
            .build()
        var response: Response? = null
        var jsonData = ""
        // Both dates stay empty if the call, status check or parsing fails; optString also gives
        // an empty string for a missing key.
        var minDate = ""
        var maxDate = ""
        try {
            response = client.newCall(request).execute()
            if (!response.isSuccessful) throw IOException("Unexpected code $response")
            jsonData = response.body()!!.string()
            val jsonObject = JSONObject(jsonData).getJSONObject("aggregates")
            minDate = jsonObject.optString("min_date")
            maxDate = jsonObject.optString("max_date")
            Logging.debug(this, "Min date is $minDate")
            Logging.debug(this, "Max date is $maxDate")
        } catch (e: IOException) {
            Logging.error(this, "IOException: " + e.message, e)
        } catch (e: JSONException) {
            Logging.error(this, "JSONException: " + e.message + " " + jsonData, e)
        } finally {
            // Closing in finally releases the response whether parsing succeeded or threw.
            Utils.closeResponse(response)
        }
        Pair(minDate, maxDate)
    }
}
