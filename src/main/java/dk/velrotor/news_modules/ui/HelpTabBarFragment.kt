/*
 * Shows a web page in a WebView under a titled toolbar, with a ProgressBar that tracks loading. It
 * switches between the page and an offline message as the injected ConnectivityManager reports the
 * network. The url arrives in the arguments set by newInstance and is passed through enrichUrl.
 * The fragment registers with the connectivity manager in onStart and unregisters in onDestroy.
 */
package dk.velrotor.news_modules.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.webkit.WebViewClientCompat

import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.network.enrichUrl
import com.velrotor.reader.base.utils.ConnectivityManager
import com.velrotor.reader.base.utils.Keys

import dagger.hilt.android.AndroidEntryPoint

import dk.velrotor.news_modules.R

import javax.inject.Inject

/**
 * The help tab: a web page (the tab's url or R.string.help_url), loaded while the device is
 * online; offline it says so.
 */
@AndroidEntryPoint
class HelpTabBarFragment : Hilt_HelpTabBarFragment() {

    companion object {
        /**
         * The url is kept in the arguments bundle so it survives the system recreating the
         * fragment. onCreateView reads it back with requireArguments.
         */
        fun newInstance(url: String): HelpTabBarFragment =
            HelpTabBarFragment().apply { arguments = bundleOf(Keys.URL_HELP to url) }
    }

    /**
     * Hilt sets this in onAttach through Hilt_HelpTabBarFragment, so it is ready before
     * onCreateView observes it.
     */
    @Inject
    lateinit var connectivityManager: ConnectivityManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.help_tab_bar_fragment, container, false)
        val vr = ContextHolder.instance.vlResources
        // The title comes from vlResources, the same source as the offline message below.
        view.findViewById<Toolbar>(R.id.help_toolbar_menu).title = vr.getString(R.string.help)
        val loadingIndicator = view.findViewById<ProgressBar>(R.id.help_loading)
        val webView = view.findViewById<WebView>(R.id.help_webview)
        webView.settings.javaScriptEnabled = true
        // The WebView reports progress from 0 to 100, which matches a ProgressBar's default max of
        // 100.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                loadingIndicator.progress = newProgress
            }
        }
        // The bar appears when a page starts and is hidden again when it finishes.
        webView.webViewClient = object : WebViewClientCompat() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                loadingIndicator.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                loadingIndicator.visibility = View.GONE
            }
        }

        // orEmpty turns a missing argument into an empty string rather than null before enrichUrl
        // runs.
        val url = requireArguments().getString(Keys.URL_HELP).orEmpty().enrichUrl()
        // The observer is tied to viewLifecycleOwner, so it is dropped with the view. Each
        // reported value reloads the WebView: true loads the url, and false replaces the page with
        // the no_network text rendered as HTML.
        connectivityManager.isNetworkAvailable.observe(viewLifecycleOwner, { hasInternet ->
            if (hasInternet) {
                webView.loadUrl(url)
            } else {
                webView.loadData(vr.getString(R.string.no_network), "text/html", "UTF-8")
            }
        })
        return view
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, while the matching unregisterConnectionObserver call is in
        // onDestroy rather than onStop.
        connectivityManager.registerConnectionObserver(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        connectivityManager.unregisterConnectionObserver(this)
    }
}
