/*
 * Lets the user share an article either by email or to social media, fetching the text to share
 * from a server and then opening an ACTION_SEND chooser. shareArticle stores the activity, article
 * and progress bar, then either shows a no-network toast or opens a two-item dialog. The item
 * picked in the dialog is passed by index to prepareForShare. prepareForShare runs shareEmail or
 * shareSocialMedia on Dispatchers.IO and switches to Dispatchers.Main to start the chooser.
 * shareArticle must run first, because every other method reads the lateinit fields it sets.
 */
package com.velrotor.reader.ui.share

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.velrotor.reader.Application
import com.velrotor.reader.R
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.Article
import com.velrotor.reader.base.network.URLHelper
import com.velrotor.reader.base.utils.DateHelper
import com.velrotor.reader.base.utils.Logging
import com.velrotor.reader.base.utils.NetworksUtility
import com.velrotor.reader.base.utils.Replace
import com.velrotor.reader.base.utils.Utils

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.Response

import org.json.JSONObject

/*
 *  share intent
 *  1. Fetch content (using URL from resources + parameters)
 *  2. Create intent
 *  3. Pass the intent to start activity
 */
class ShareAction {


    /**
     * Set only by shareArticle; calling shareEmail, shareSocialMedia or errorShareAction before it
     * throws UninitializedPropertyAccessException. Each call overwrites all three, so the instance
     * always works for the latest request.
     */
    private lateinit var activity: Activity
    private lateinit var article: Article
    private lateinit var mProgressBar: ProgressBar

    /**
     * Dialog labels, matched by text in prepareForShare to decide which intent to build. Each
     * dialog clears the list and adds both labels again.
     */
    private var itemPossibilityToShare = ArrayList<CharSequence>()
    private val TAG = ShareAction::class.java.simpleName

    /**
     * The entry point. It picks between an immediate error toast and the share dialog, based on
     * whether a network is available.
     */
    fun shareArticle(activityRequested: Activity, articleRequested: Article, mProgressBarRequested: ProgressBar){
        activity = activityRequested
        article = articleRequested
        mProgressBar = mProgressBarRequested

        // errorShareAction is a suspend function, so a coroutine is needed here even though no
        // network work happens; it switches to Main itself.
        if (NetworksUtility.noNetworkAvailable()){
            CoroutineScope(Dispatchers.IO).launch {
                errorShareAction(R.string.no_network)
            }
        } else {
            mProgressBar.visibility = View.VISIBLE
            showDialogShareDialog()
        }
    }

    /**
     * Fills the email subject template. A null catalog gives empty strings for the publication
     * title and date. If any step throws, the initial empty title is returned, so the email still
     * opens with a blank subject.
     */
    private fun buildTitle(): String {
        var title = ""
        try {
            val catalogTitle: String
            val catalogPublishedDate: String
            catalogTitle = if (article.catalog != null) article.catalog.nameOfCatalog else ""
            catalogPublishedDate = article.catalog?.let { DateHelper.convertYYYYMMDD2Format(it.published, Application.getVR().getString(R.string.email_date_format)) } ?: ""
            title = URLHelper.enrichUrl(Replace.`in`(R.string.email_sharing_subject))
                    .replaceOptional("APP_NAME", ContextHolder.getInstance().vlResources.getText(R.string.app_name))
                    .replaceOptional("TITLE", article.title)
                    .replaceOptional("PUBLICATION_TITLE", catalogTitle)
                    .replaceOptional("PUBLICATION_DATE", catalogPublishedDate).format().toString()
        } catch (e: Exception) {
            Logging.debug(TAG, "Error building the title of the shared element")
        }
        return title
    }


    /**
     * The position indexes the labels that showDialogShareDialog added, so 0 means email and 1
     * means social media. The label is matched against the same resource strings, and an unmatched
     * label only shows an error toast.
     */
    private fun prepareForShare(position: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            val itemToShare = itemPossibilityToShare[position]
            var intentShare: Intent? = null
            when (itemToShare) {
                ContextHolder.getInstance().appResources.getString(R.string.email) -> intentShare = shareEmail()
                ContextHolder.getInstance().appResources.getString(R.string.share_social_media) -> intentShare = shareSocialMedia()
                else -> errorShareAction(R.string.log_error_downloading_content)
            }
            // A null intent needs no cleanup here: every path that yields null has already called
            // errorShareAction, which hid the progress bar and showed a toast.
            withContext(Dispatchers.Main) {
                if (intentShare != null) {
                    mProgressBar.visibility = View.GONE
                    activity.startActivity(intentShare)
                }
            }
        }
    }


    /**
     * Builds the sharing API URL from the article's ref, customer and catalog, then GETs it and
     * uses the "content" field of the JSON reply as the email body. An IOException is logged
     * inside, leaving content null. Other exceptions, such as a JSONException or a null catalog,
     * make runCatching fail instead. Both outcomes end in the same error toast and a null return.
     */
    suspend fun shareEmail(): Intent? {

        val contentToShare = kotlin.runCatching {
            val urlToUse = URLHelper.enrichUrl(Replace.`in`(ContextHolder.getInstance().vlResources.getString(R.string.url_sharing_api_1_6_0)))
            val urlToFetch = urlToUse.replaceOptional("LANGUAGE", ContextHolder.getInstance().vlResources.getString(R.string.languages))
                            .replaceOptional("ARTICLE_REF", article.refID)
                            .replaceOptional("CUSTOMER", article.customer)
                            .replaceOptional("CATALOG", article.catalog.catalog)
                            .format().toString()
            var response: Response? = null
            var content: String? = null
            try {
                response = URLHelper.getHttpResponse(urlToFetch)

                if (response.body() != null) {
                    // getString throws a JSONException if "content" is absent, and runCatching
                    // turns that into its failure branch.
                    content = JSONObject(response.body()?.string()).getString("content")
                }
            } catch (e: IOException) {
                Logging.debug(TAG, ContextHolder.getInstance().vlResources.getString(R.string.log_error_fetching_sharing_external_url, urlToFetch))
            } finally {
                // Runs on both success and error. The response is still null if getHttpResponse
                // itself threw.
                Utils.closeResponse(response)
            }
            content
        }

        if (contentToShare.isSuccess) {
            val bodyMessage = contentToShare.getOrNull()

            if (bodyMessage != null) {
                return createIntentForEmailClient(bodyMessage)
            } else {
                errorShareAction(R.string.log_error_downloading_content)
                Logging.debug(TAG, "The server did not deliver the right information")
            }

            return null
        } else {
            errorShareAction(R.string.log_error_downloading_content)
            Logging.debug(TAG, "Error request")
            return null
        }
    }


    /**
     * The recipient list is empty, so no address is prefilled. The subject comes from buildTitle
     * and may be empty. The chooser gets no title.
     */
    private fun createIntentForEmailClient(bodyMessage: String): Intent {
        val emailIntent = Intent()
        val to = ArrayList<CharSequence>()

        emailIntent.type = "message/rfc822"
        emailIntent.action = Intent.ACTION_SEND
        emailIntent.putExtra(Intent.EXTRA_EMAIL, to.toTypedArray())
        emailIntent.putExtra(Intent.EXTRA_TEXT, bodyMessage)
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, buildTitle())
        emailIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

        return Intent.createChooser(emailIntent, null)
    }


    /**
     * Unlike the email intent, it has no subject and uses text/plain, so any app that accepts
     * plain text can receive the link.
     */
    private fun createIntentForSocialMediaClient(bodyMessage: String): Intent {
        val emailIntent = Intent()

        emailIntent.action = Intent.ACTION_SEND
        emailIntent.putExtra(Intent.EXTRA_TEXT, bodyMessage)
        emailIntent.type = "text/plain"
        emailIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

        return Intent.createChooser(emailIntent, null)
    }

    /**
     * Makes one request, for a token, whose raw body string is taken as the token. The reader URL
     * that includes the token is then built locally and shared, without a second request.
     */
    suspend fun shareSocialMedia(): Intent? {


        val generatedToken = kotlin.runCatching {
            val tokenToFetch = URLHelper.enrichUrl(Replace.`in`(ContextHolder.getInstance().appResources.getString(R.string.url_social_sharing_generate_token)))
                    .replaceOptional("CUSTOMER", article.customer)
                    .replaceOptional("ARTICLE_REF", article.refID)
                    .format().toString()
            var token: String? = null
            var response: Response? = null
            try {
                response = URLHelper.getHttpResponse(tokenToFetch)
                // A missing body makes !! throw, which the catch below logs, leaving token null.
                token = response.body()!!.string()
            } catch (e: Exception) {
                Logging.debug(TAG, ContextHolder.getInstance().appResources.getString(R.string.log_error_fetching_sharing_token, tokenToFetch))
            } finally {
                Utils.closeResponse(response)
            }
            token
        }.getOrNull()


        if (generatedToken != null) {
            val readerUrl = URLHelper.enrichUrl(Replace.`in`(ContextHolder.getInstance().appResources.getString(R.string.social_media_sharing_api_1_6_0)))
                            .replaceOptional("CUSTOMER", article.customer)
                            .replaceOptional("CATALOG", article.catalogNumber)
                            .replaceOptional("ARTICLE_REF", article.refID)
                            .replaceOptional("EXTERNAL_ID", article.externalId)
                            .replaceOptional("TOKEN", generatedToken)
                            .format().toString()
            return createIntentForSocialMediaClient(readerUrl)
        } else {
            errorShareAction(R.string.log_error_downloading_content)
            Logging.debug(TAG, "The server did not deliver the right information")
            return null
        }
    }


    /**
     * Rebuilds the list on every call so that the item indexes stay in step with prepareForShare.
     * Cancelling or pressing the negative button only closes the dialog, leaving the progress bar
     * invisible.
     */
    private fun showDialogShareDialog() {
        mProgressBar.visibility = View.INVISIBLE
        itemPossibilityToShare.clear()
        itemPossibilityToShare.add(ContextHolder.getInstance().appResources.getString(R.string.email))
        itemPossibilityToShare.add(ContextHolder.getInstance().appResources.getString(R.string.share_social_media))

        AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setItems(itemPossibilityToShare.toTypedArray()) { _, item ->
                    mProgressBar.visibility = View.VISIBLE
                    // The click callback returns at once, because prepareForShare launches its own
                    // IO coroutine.
                    prepareForShare(item)
                }
                .setNegativeButton(R.string.no) { dialog, _ ->
                    dialog.cancel()
                }
                .setCancelable(true)
                .create().show()
    }

    /**
     * Switches to Main because the toast and the progress bar must be touched on the UI thread, so
     * it can be called from the IO coroutines. messageError is a string resource id that is looked
     * up in vlResources.
     */
    suspend fun errorShareAction(messageError: Int){
        withContext(Dispatchers.Main) {
            mProgressBar.visibility = View.INVISIBLE
            Toast.makeText(activity.baseContext, ContextHolder.getInstance().vlResources.getString(messageError), Toast.LENGTH_SHORT).show()
        }
    }
}
