package com.velrotor.reader.base.network

import android.net.Uri
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.R
import com.velrotor.reader.base.exception.HttpException
import com.velrotor.reader.base.utils.Replace
import com.velrotor.reader.base.utils.User
import com.velrotor.reader.base.utils.Utils
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response

/**
 * The server URLs of the app are templates in the resources. enrichUrl fills the placeholders any
 * of them may have: {SERVER} with the content server (R.string.content_server), {USERNAME} and
 * {PASSWORD} with the signed-in user's credentials.
 */
object URLHelper {

    private val PASSWORD_VALUE = Regex("(?i)(password=)[^&]*")

    @JvmStatic
    fun enrichUrl(replace: Replace): Replace = replace
        .replaceOptional("SERVER", ContextHolder.instance.vlResources.getString(R.string.content_server))
        .replaceOptional("USERNAME", Uri.encode(User.getUsername()))
        .replaceOptional("PASSWORD", Uri.encode(User.getPassword()))

    @JvmStatic
    fun enrichUrl(url: String): String = enrichUrl(Replace.`in`(url)).format().toString()

    /**
     * Fetches url with the app's client. The caller closes the response.
     * @throws HttpException when the server answers with an unsuccessful status
     */
    @JvmStatic
    fun getHttpResponse(url: String): Response {
        val response = OkHttpFactory.client.newCall(Request.Builder().url(url).build()).execute()
        if (!response.isSuccessful) {
            Utils.closeResponse(response)
            throw HttpException(response.code())
        }
        return response
    }

    /** The url with the value of its password parameter left out, for showing or sending it. */
    @JvmStatic
    fun removePassword(url: String): String = url.replace(PASSWORD_VALUE, "$1")
}

fun String.enrichUrl(): String = URLHelper.enrichUrl(this)

fun Replace.enrichUrl(): Replace = URLHelper.enrichUrl(this)

fun String.getHttpResponse(): Response = URLHelper.getHttpResponse(this)

fun String.isValidHttpUrl(): Boolean = HttpUrl.parse(this) != null
