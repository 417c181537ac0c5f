/*
 * Shows an info page inside a WebView. The page address comes either from the fragment's argument
 * or, when the generic info view is turned on in resources, from a URL template filled with
 * customer and privacy-policy values. A fallback URL is read from resources, and handleUrlChange
 * replaces it with a locally cached copy of the info HTML when one exists. That copy is refreshed
 * by downloadInfoHtml on an IO coroutine. A connectivity LiveData then decides, on each emission,
 * whether the primary or the fallback URL is loaded. Two nested client classes share one progress
 * bar: one shows and hides it as pages start and finish and sends mailto links to an email app,
 * and the other sets its progress value.
 */
package dk.velrotor.news_modules.ui

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.webkit.SafeBrowsingResponseCompat
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature

import com.velrotor.reader.Application
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.exception.HttpException
import com.velrotor.reader.base.network.enrichUrl
import com.velrotor.reader.base.network.getHttpResponse
import com.velrotor.reader.base.network.isValidHttpUrl
import com.velrotor.reader.base.utils.ConnectivityManager
import com.velrotor.reader.base.utils.L
import com.velrotor.reader.base.utils.Replace
import com.velrotor.reader.base.utils.closeQuietly
import com.velrotor.reader.base.utils.closeResponse
import com.velrotor.reader.base.utils.storage.Storage

import dagger.hilt.android.AndroidEntryPoint

import dk.velrotor.news_modules.R

import java.io.IOException
import java.io.InputStream

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Response

@AndroidEntryPoint
class InfoTabBarFragment : Hilt_InfoTabBarFragment() {

    companion object {
        val TAG: String = InfoTabBarFragment::class.java.simpleName

        /**
         * Creates and returnes a new instance of InfoTabBarFragment whith the argument info.
         *
         * @param url
         * @return A [InfoTabBarFragment] with the given url as an argument
         */
        fun newInstance(url: String): InfoTabBarFragment {
            return InfoTabBarFragment().apply {
                // The URL is stored under this key, and onCreateView reads it back with the same
                // key when it sets mUrl.
                arguments = bundleOf("com.velrotor.reader.url.info" to url)
            }
        }
    }

    @Inject
    lateinit var connectivityManager: ConnectivityManager

    /**
     * Taken from the layout in onCreateView and handed to both web clients. The chrome client sets
     * its progress value, and the view client shows or hides it.
     */
    private var loadingIndicator: ProgressBar? = null

    lateinit var infoWebview: WebView
    /**
     * These are placeholder tokens in the generic info URL template. onCreateView replaces them
     * with the URI-encoded privacy policy title and URL.
     */
    val PRIVACY_POLICY_TEXT = "PRIVACY_POLICY_TEXT"
    val PRIVACY_POLICY_URL = "PRIVACY_POLICY_URL"

    /**
     * Url to the info view
     */
    var mUrl = ""

    /**
     * Fallback url in case the primary url does not work
     */
    protected lateinit var mFallbackUrl: String

    /**
     *  Flag to let us know that we can use the url
     *  even if we only have a very limited connection.
     *  This would be if the url does not lead to the internet,
     *  but to a cached file.
     */
    protected var mAvailableInOfflineMode = false

    /**
     * If true web view will be used to show pages and not
     * take the user to another application, for instance a webbrowser
     * to show the page.
     */
    protected var mWebViewHandlesLinks = false

    /**
     * This is used to skip connection check.
     */
    protected var mForceUseWebView = false

    protected var mTracking: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.info_tab_bar_fragment, container, false)

        val toolbar = view.findViewById<Toolbar>(R.id.info_toolbar_menu)
        infoWebview = view.findViewById(R.id.info_ebView)
        loadingIndicator = view.findViewById<View>(R.id.pro_lin_loading) as? ProgressBar


        val settings = infoWebview.settings

        //So we can zoom the images in the infoview (make the website scale to the width of the view)
        settings.javaScriptEnabled = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true

        // Both clients get the same indicator, so loading progress and page start and finish
        // events all drive one bar.
        infoWebview.webChromeClient = CustomWebChromeClient(loadingIndicator!!)
        infoWebview.webViewClient = CustomWebViewClient(this, loadingIndicator!!)

        // Safe browsing is started only where the installed WebView supports the feature, and its
        // result is only logged.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.START_SAFE_BROWSING)) {
            WebViewCompat.startSafeBrowsing(requireContext()) { success ->
                Log.d(TAG, "WebViewCompat.startSafeBrowsing: $success")
            }
        }

        WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)

        val vr = ContextHolder.instance.vlResources
        // The download runs on the IO dispatcher in the fragment's lifecycle scope, so the network
        // and file work stays off the main thread. handleUrlChange checks for the cached file
        // right after this launch, so a file written by this run may not exist yet when that check
        // happens.
        if (vr.getBoolean(R.bool.should_cache_info_html_for_offline_viewing)) {
            lifecycleScope.launch(Dispatchers.IO) {
                downloadInfoHtml()
            }
        }

        // Reads the address stored by newInstance and passes it through enrichUrl.
        mUrl = arguments?.getString("com.velrotor.reader.url.info").toString().enrichUrl()

        // When the generic info view is enabled, the argument URL is discarded. The template from
        // resources is filled instead: PRIMARY_CUSTOMER gets the encoded customer prefix, and the
        // two privacy tokens get the encoded title and the enriched, encoded policy URL.
        if (vr.getBoolean(R.bool.use_generic_info_view)) {
            mUrl = Replace.`in`(R.string.url_info_view).
            enrichUrl()
                .replace(
                    "PRIMARY_CUSTOMER",
                    Uri.encode(vr.getString(R.string.customer_prefix))
                )
                .replaceOptional(PRIVACY_POLICY_TEXT, Uri.encode(vr.getString(R.string.privacy_policy_title)))
                .replaceOptional(PRIVACY_POLICY_URL, Uri.encode(vr.getString(R.string.privacy_policy_url).enrichUrl()))
                .format().toString()
        }

        // The fallback is set here first, so that handleUrlChange can overwrite it with the cached
        // file's path.
        mFallbackUrl = vr.getString(R.string.info_fallback_url)

        // This must run after both mUrl and mFallbackUrl are assigned, because it reads the first
        // and may replace the second.
        handleUrlChange()

        toolbar.title = vr.getString(R.string.info)
        mTracking = "Info"

        connectivityManager.isNetworkAvailable.observe(viewLifecycleOwner, { hasInternet ->
            if (hasInternet && mUrl.isNotEmpty()) {
                infoWebview.loadUrl(mUrl)
            } else {
                infoWebview.loadUrl(mFallbackUrl)
            }
        })

        return view
    }

    /**
     * Fetches the info page from the info_url resource and writes the response body to the local
     * info file through Storage. A 404 deletes the local copy, any other HttpException is ignored,
     * and an IOException is only logged. The stream and the response are closed in finally whether
     * the write succeeded or not. Nothing is fetched if the enriched URL fails the HTTP URL check.
     */
    private fun downloadInfoHtml() {
        val rawUrl = Application.getVR().getString(R.string.info_url)
        val url = rawUrl.enrichUrl()
        if (url.isValidHttpUrl()) {
            val storage = Storage.getInstance()
            val localUrlInfohtml = Application.getVR().getString(R.string.local_url_info_html)
            L.d(TAG, "Downloading info view html from url: $url")
            var inputStream: InputStream? = null
            var response: Response? = null
            try {
                response = url.getHttpResponse()
                inputStream = response.body()!!.byteStream()
                storage.writeFile(inputStream, localUrlInfohtml)
            } catch (ex: HttpException) {
                //We just delete the old version of the file, so we don't have an asset
                //containing old information.
                if (ex.code == 404) {
                    storage.deleteFile(localUrlInfohtml)
                }
            } catch (ex: IOException) {
                L.e(TAG, ex.message, ex)
            } finally {
                inputStream?.closeQuietly()
                response?.closeResponse()
            }
        } else {
            L.d(TAG, "Can't download info html from url $url")
        }
    }

    /**
     * If we are showing the generic info view, we want to modify it a little.
     */
    private fun handleUrlChange() {
        when {
            // The single branch matches only when mUrl begins with the enriched host path of the
            // generic info view. Any other URL leaves the fallback and all the flags unchanged.
            mUrl.startsWith(Application.getVR().getString(com.velrotor.reader.R.string.url_info_view_host_path).enrichUrl()) -> {
                val localInfoFilename = Application.getVR().getString(R.string.local_url_info_html)
                if (Storage.getInstance().doesFileExists(localInfoFilename)) {
                    val file = Storage.getInstance().getFile(localInfoFilename)
                    L.d(
                        TAG,
                        "We have cached info.html, so set it as fallback: ${file.absolutePath}"
                    )
                    mFallbackUrl = "file://" + file.absolutePath
                    mAvailableInOfflineMode = true
                }
                mWebViewHandlesLinks = true
                mForceUseWebView = true
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registers this fragment with the connectivity manager, and onDestroy unregisters it.
        connectivityManager.registerConnectionObserver(this)
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy and before the connectivity observer is
        // removed.
        infoWebview.destroy()
        super.onDestroy()
        connectivityManager.unregisterConnectionObserver(this)
    }

    /**
     * Keeps the loading indicator in step with page loads, logs errors and safe-browsing hits, and
     * catches mailto links. The fragment reference it receives is not used in the methods shown.
     */
    private class CustomWebViewClient(private val fragment: InfoTabBarFragment, val loadingIndicator: ProgressBar)
        : WebViewClientCompat() {


        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            loadingIndicator.visibility = View.GONE
        }


        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            loadingIndicator.visibility = View.VISIBLE
        }

        override fun onPageCommitVisible(view: WebView, url: String) {
            super.onPageCommitVisible(view, url)
            Log.d(TAG, "onPageCommitVisible: $url")
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceErrorCompat) {
            super.onReceivedError(view, request, error)
            Log.d(TAG, "onReceivedError: $error")
        }

        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
            super.onReceivedHttpError(view, request, errorResponse)
            Log.d(TAG, "onReceivedHttpError: $errorResponse")
        }

        override fun onSafeBrowsingHit(view: WebView, request: WebResourceRequest, threatType: Int, callback: SafeBrowsingResponseCompat) {
            super.onSafeBrowsingHit(view, request, threatType, callback)
            Log.d(TAG, "onSafeBrowsingHit: $threatType")
        }

        /**
         * A mailto link opens an email app through ACTION_SENDTO, started from the context held by
         * ContextHolder. The method then returns true so the WebView does not try to load the link
         * itself. Any other URL returns false, so the WebView loads it in place.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            if (url.startsWith("mailto:")) {

                val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url)).apply {
                    // Started from the application context, so a new task is needed
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                ContextHolder.instance.context.startActivity(intent)
                return true
            }

            Log.d(TAG, "shouldOverrideUrlLoading: $url")
            return false
        }

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
        }
    }

    /**
     * Passes the WebView's load progress to the shared progress bar and leaves JavaScript dialogs
     * to the WebView's default handling.
     */
    private class CustomWebChromeClient(val loadingIndicator: ProgressBar) : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // newProgress is the WebView's load percentage and is copied directly into the
            // progress bar.
            loadingIndicator.progress = newProgress
        }

        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            // Leave the alert to the WebView's default handling
            return false
        }

        override fun onJsPrompt(
            view: WebView?,
            url: String?,
            message: String?,
            defaultValue: String?,
            result: JsPromptResult?
        ): Boolean {
            // Leave the prompt to the WebView's default handling
            return false
        }
    }
}
