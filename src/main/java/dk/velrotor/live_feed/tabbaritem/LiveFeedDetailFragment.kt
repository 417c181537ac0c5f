/*
 * Shows one RSS article in a WebView inside a fragment built by newInstance, which stores the item
 * in the arguments that onCreate reads back. onCreateView inflates the layout and runs
 * loadContents, then loadMaterial, then loadHtml. Together they configure the WebView, wire text
 * zoom to shared preferences and pick a local file, a stripped offline copy or the remote source.
 * The webView field and isWebViewAvailable flag are shared with getWebView, loadBlank and
 * backPressed, and they are cleared in onDestroyView and onDestroy.
 */
package dk.velrotor.live_feed.tabbaritem

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer

import com.velrotor.reader.base.BaseFragment
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.FullRSS
import com.velrotor.reader.base.utils.L
import com.velrotor.reader.base.utils.NetworksUtility
import com.velrotor.reader.base.utils.storage.Storage

import dk.velrotor.live_feed.R
import dk.velrotor.my_downloads.intLiveData

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.regex.Pattern

import kotlin.text.Charsets

class LiveFeedDetailFragment : BaseFragment() {

        /**
         * Set to true whenever a link in the page is tapped and handed to another app; nothing
         * here resets it.
         */
        var mLinkedClicked = false;

        val TAGLIVEFEED = this.javaClass.simpleName

        private val EXTRA_RSS_ITEM = "extra_rss_item"
        private var rssItem: FullRSS? = null

        private var webView: WebView? = null
        /**
         * Gate read by getWebView: true from loadMaterial until onDestroyView, so callers get null
         * between view teardown and onDestroy.
         */
        private var isWebViewAvailable: Boolean = false

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            return inflater.inflate(R.layout.rss_detail_layout, container, false)
                    .apply {
                        loadContents(this@LiveFeedDetailFragment)
                    }
        }

        /**
         * Only installs a click listener on the activity's share icon; the chooser appears on tap
         * and sends the item URL as plain text, or a null extra when rssItem is null.
         */
        fun displayShareDialog(rssItem: FullRSS?){
            requireActivity().findViewById<ImageView>(R.id.rss_share).setOnClickListener {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND;
                intent.putExtra(Intent.EXTRA_TEXT, rssItem?.url);
                intent.type = "text/plain";
                val shareIntent = Intent.createChooser(intent, null);
                startActivity(shareIntent);
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // requireArguments throws if the fragment was not created with arguments, and the
            // later rssItem!! uses assume this cast produced a non-null item.
            rssItem = requireArguments().getSerializable(EXTRA_RSS_ITEM) as FullRSS?
        }

        private fun View.loadContents(fragment: LiveFeedDetailFragment) {
            val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
            // The spinner stays visible and the WebView hidden until onPageFinished swaps them.
            progressBar.visibility = View.VISIBLE
            progressBar.bringToFront()

            val webView = findViewById<WebView>(R.id.web_view)
            webView.visibility = View.GONE
            loadMaterial(fragment, webView, progressBar)
        }

        private fun loadMaterial(fragment: LiveFeedDetailFragment, webView: WebView, progressBar: ProgressBar) {
            fragment.webView = webView
            fragment.isWebViewAvailable = true
            webView.run {
                settings.javaScriptEnabled = true
                settings.allowFileAccess = true
                settings.allowFileAccessFromFileURLs = false
                settings.allowUniversalAccessFromFileURLs = false
                settings.allowContentAccess = true

                // show only the vertical scroll bar
                isVerticalScrollBarEnabled = true
                isHorizontalScrollBarEnabled = false
                webChromeClient = WebChromeClient()
                webViewClient = object: WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String) {
                        progressBar.visibility = View.GONE
                        webView.visibility = View.VISIBLE
                    }
                    // Returning true stops the WebView from navigating, so every tapped link opens
                    // in an external app instead; a failure to start it, such as no matching
                    // activity, is only logged.
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        try {
                            mLinkedClicked = true

                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            view.context.startActivity(intent)
                        } catch (e: Exception) {
                            L.e(TAGLIVEFEED, "Unable to open URL $url")
                        }
                        return true
                    }
                }

                if (L.isLog()) {
                    // Replaces the plain WebChromeClient set above so page console output reaches
                    // the debug log; returning true marks each message as handled.
                    webChromeClient = object : WebChromeClient() {
                        override fun onConsoleMessage(cm: ConsoleMessage): Boolean {
                            L.d(TAGLIVEFEED, cm.message() + " -- From line " + cm.lineNumber() + " of " + cm.sourceId())
                            return true
                        }
                    }
                }

                // All pages share this preferences file, so the userVisibleHint checks below keep
                // hidden pages from also changing the shared zoomText.
                val zoom = requireContext().getSharedPreferences("live.feed.actvitiy", Context.MODE_PRIVATE)
                // A new zoomSmaller value in 0..100 on the visible page lowers zoomText by 5, for
                // example from 100 to 95; the zoomText observer below then applies it.
                var lastSmaller = zoom.getInt("zoomSmaller", 0)
                zoom.intLiveData("zoomSmaller", 0)
                        .observe(viewLifecycleOwner, Observer {
                            if (it != lastSmaller && it in 0..100 && fragment.userVisibleHint) {
                                val zoomText = zoom.getInt("zoomText", 0)
                                zoom.edit().putInt("zoomText", zoomText - 5).apply()
                            }
                            // Updated even when the change is ignored, so only a different value
                            // can trigger another step.
                            lastSmaller = it
                        })

                // A new zoomLarger value in 100..200 on the visible page raises zoomText by 5, for
                // example from 100 to 105.
                var lastLarger = zoom.getInt("zoomLarger", 0)
                zoom.intLiveData("zoomLarger", 0)
                        .observe(viewLifecycleOwner, Observer {
                            if (it != lastLarger && it in 100..200 && fragment.userVisibleHint) {
                                val zoomText = zoom.getInt("zoomText", 0)
                                zoom.edit().putInt("zoomText", zoomText + 5).apply()
                            }
                            lastLarger = it
                        })

                zoom.intLiveData("zoomText", 0)
                        .observe(viewLifecycleOwner, Observer {
                            // Every zoomText value becomes the WebView text zoom percentage, such
                            // as 105 after one enlarge step from 100.
                            settings.textZoom = it
                        })
                // Runs last so settings and clients are in place before the first page starts
                // loading.
                fragment.loadHtml(this)
            }
        }

        /**
         * Prefers the downloaded file: offline it loads a copy with images removed, online it
         * loads the file itself; with no file it fetches rssItem.source over the network.
         */
        @Synchronized
        fun loadHtml(webView: WebView) {
            val filename = rssItem!!.localName
            if (Storage.getInstance().doesFileExists(filename)) {
                val downloadedHtmlFile = Storage.getInstance().getFile(filename)
                if (!NetworksUtility.isNetworkAvailable()) {
                    loadHtmlWithoutImageTag(downloadedHtmlFile)
                } else {
                    L.d(TAGLIVEFEED, "Loading local RSS url " + downloadedHtmlFile.absolutePath)
                    webView.loadUrl("file://" + downloadedHtmlFile.absolutePath)
                }
            } else {
                L.d(TAGLIVEFEED, "Loading RSS url " + rssItem!!.source)
                webView.loadUrl(rssItem!!.source)
            }
        }


        // Offline: shows the downloaded page with all <img> tags removed
        private fun loadHtmlWithoutImageTag(downloadedHtmlFile: File) {
            var fin: FileInputStream? = null
            try {
                fin = FileInputStream(downloadedHtmlFile)
                // Sizes the buffer from available() and fills it with a single read before
                // decoding as UTF-8.
                val bytes = ByteArray(fin!!.available())
                fin!!.read(bytes)
                fin!!.close()
                val contents = String(bytes, Charsets.UTF_8)
                val imagePattern = Pattern.compile("<img[^>]+>", Pattern.DOTALL)
                val strippedHtml = imagePattern.matcher(contents)
                val sb = StringBuffer()
                while (strippedHtml.find()) {
                    // Each matched tag is replaced by nothing, so "<p>a<img src=x></p>" becomes
                    // "<p>a</p>".
                    strippedHtml.appendReplacement(sb, "")
                }
                strippedHtml.appendTail(sb)

                val vlResources = ContextHolder.getInstance().vlResources
                val webView = getWebView()
                // If the view has already been destroyed, getWebView is null and nothing is
                // loaded.
                webView?.loadDataWithBaseURL("", sb.toString(), vlResources.getString(R.string.text_html), Charsets.UTF_8.name(), null)
            } catch (e: IOException) {
                L.e(TAGLIVEFEED, e.message, e)
            }

        }

        /**
         * Expects a live view, because getWebView returns null after onDestroyView and the !! then
         * throws.
         */
        fun loadBlank() {
            getWebView()!!.loadUrl("about:blank")

        }

        override fun onDestroyView() {
            // Cleared before the super call so getWebView stops returning the WebView once the
            // view is going away.
            isWebViewAvailable = false
            super.onDestroyView()
        }

        override fun onDestroy() {
            // The WebView outlives its view until here, where it is destroyed and the reference
            // dropped.
            webView?.destroy()
            webView = null
            super.onDestroy()
        }

        fun getWebView(): WebView? {
            return if (isWebViewAvailable) {
                webView
            } else null
        }

        /**
         * Returns true when it moved back in the page history, so the caller can leave the back
         * press handled.
         */
        fun backPressed(): Boolean {
            if (webView!!.canGoBack()) {
                webView!!.goBack()
                return true
            } else
                return false
        }

        override fun setUserVisibleHint(isVisibleToUser: Boolean) {
            super.setUserVisibleHint(isVisibleToUser)
            // Marks the item read only when the page becomes visible and is attached, not when it
            // is hidden.
            if (isVisibleToUser && isAdded) {
                rssItem!!.hasBeenRead()
            }
        }

        companion object {
            fun newInstance(rssItem: FullRSS): LiveFeedDetailFragment {
                return LiveFeedDetailFragment().apply {
                    // Stores the item under the key that onCreate reads from the arguments.
                    arguments = bundleOf(EXTRA_RSS_ITEM to rssItem)
                }
            }
        }
    }
