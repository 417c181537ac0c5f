/*
 * Shows a configured web page inside a module list or, when it fills its container, a tab, and
 * decides where links tapped in the page go. createViewHolder picks the layout, sets the scroll
 * mode that the touch listener reads later, and may hand the URL straight to an external app.
 * bindViewHolder then styles the title, configures the WebView and loads the region URL or the
 * module URL. After the first page finishes, every further navigation goes through
 * getShouldOverrideUrlLoadingHandler, which sorts URLs into internal-prefix links, app-scheme deep
 * links, external apps, mail and custom tabs. Deep links need mActivity set beforehand.
 */
package dk.velrotor.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsIntent
import androidx.webkit.WebViewClientCompat

import com.velrotor.reader.base.BaseKtActivity
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.json.modules.WebviewModuleConfiguration
import com.velrotor.reader.base.modules.VLModule
import com.velrotor.reader.base.utils.Logging
import com.velrotor.reader.base.view.CheckModuleTitle
import com.velrotor.reader.base.view.TransformationUnitDisplay
import com.velrotor.reader.base.view.fonts.LocalFonts

import javax.inject.Inject

class WebviewModule @Inject constructor() :
    VLModule<WebviewViewHolder, WebviewModuleConfiguration>() {

    private val TAG = WebviewModule::class.java.simpleName
    /**
     * Recorded on ACTION_DOWN by the touch listener; nothing else in this class reads them.
     */
    var mStartX = 0f
    var mStartY = 0f
    /**
     * Set in createViewHolder as the inverse of isInTabbarItem. When true, the touch listener
     * consumes every ACTION_MOVE so an embedded page does not scroll inside the list.
     */
    private var noScrolling = false
    override var viewType = 9
    private val transformation = TransformationUnitDisplay()
    private var isInTabbarItem = false
    private val checkTitle = CheckModuleTitle()
    /**
     * Used only to forward app-scheme deep links. While it is null those links are dropped, but
     * the navigation is still reported as handled.
     */
    var mActivity: BaseKtActivity? = null

    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): WebviewViewHolder {
        // fillContainer selects the fullscreen layout and marks the module as living in a tab,
        // which turns scrolling on below.
        val layout = if (moduleConfiguration.fillContainer) {
            isInTabbarItem = true
            R.layout.webview_module_fullscreen_layout
        } else {
            R.layout.webview_module_layout
        }
        val view: View = layoutInflater.inflate(layout, parent, false)
        noScrolling = !isInTabbarItem
        // In a tab with openInternally off, the configured URL is sent to another app as soon as
        // the holder is created, before any binding. A null URL skips this.
        if (isInTabbarItem && !moduleConfiguration.openInternally) {
            moduleConfiguration.url?.let {
                openExternally(it, parent.context)
            }
        }
        return WebviewViewHolder(view)
    }

    override fun bindViewHolder(holder: WebviewViewHolder, position: Int) {
        checkTitle.check(
            moduleConfiguration.moduleTitle,
            holder.view.findViewById(R.id.optional_title)
        )
        imposeCustomTitle(holder.view.context, holder.optionalTitle)
        imposeCustomTitleColor(holder.optionalTitle)
        holder.webview.webViewClient = CustomWebViewClient()
        imposeCustomTopMargin(holder.view)

        holder.webview.settings.apply {
            javaScriptEnabled = true
            allowFileAccess = false
            allowContentAccess = false
        }

        // The first client lets the initial load run inside the WebView. Only once that load
        // finishes is it swapped for a client that sends every later navigation to
        // getShouldOverrideUrlLoadingHandler. That handler returns true, so the WebView never
        // follows those links itself.
        holder.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Once the first page has loaded, further navigation goes through the URL handler
                holder.webview.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
                        // openInternally is negated because the handler's flag means "open in
                        // another app". For example, openInternally=false passes true, and plain
                        // links then go out as an ACTION_VIEW intent.
                        return getShouldOverrideUrlLoadingHandler(url, !moduleConfiguration.openInternally)
                    }
                }
            }
        }

        setupWebviewCard(holder.webview)

        // A region-level URL takes priority over the module URL. If both are null, the !! throws
        // NullPointerException.
        val webViewUrl = regionConfiguration?.webViewUrl
        if (webViewUrl != null) {
            holder.webview.loadUrl(webViewUrl)
        } else {
            holder.webview.loadUrl((moduleConfiguration.url)!!)
        }
    }

    private class CustomWebViewClient : WebViewClientCompat()

    override fun onAttach(holder: WebviewViewHolder) {
    }

    override fun onDeAttach(holder: WebviewViewHolder) {
    }

    private fun setupWebviewCard(webView: WebView) {
        // Chooses GPU or software rendering for the WebView layer from the configuration.
        if (moduleConfiguration.hardwareAccelerated) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        // The WebView caches by default; with caching disabled every page comes from the network.
        if (moduleConfiguration.disableCache) {
            webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        }
        webView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // In embedded mode every move is consumed so the page stays put. Down and up
                // events still reach the page, so taps keep working.
                if (noScrolling) {
                    return event.action == MotionEvent.ACTION_MOVE
                }
                val parent: ViewParent = v.parent
                webView.isFocusable = true
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        mStartY = event.y
                        mStartX = event.x
                    }
                    MotionEvent.ACTION_MOVE -> {
                        if (noScrolling) {
                            if (!moduleConfiguration.openInternally) {
                                openExternally(
                                    moduleConfiguration.url, webView.context
                                )
                            } else {
                                openInternally(
                                    moduleConfiguration.url, webView.context
                                )
                            }
                        } else {
                            // In scrollable mode each move asks ancestors not to intercept, so the
                            // surrounding list does not steal the gesture. The WebView also raises
                            // itself, and JavaScript is switched off at this point.
                            webView.requestDisallowInterceptTouchEvent(true)
                            webView.isScrollContainer = true
                            webView.bringToFront()
                            webView.isScrollbarFadingEnabled = true
                            webView.isVerticalScrollBarEnabled = true
                            webView.isHorizontalScrollBarEnabled = true
                            webView.settings.javaScriptEnabled = false
                            webView.settings.useWideViewPort = true
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                    }
                    // Cancel releases the intercept lock so the parent can handle touches again.
                    MotionEvent.ACTION_CANCEL -> parent.requestDisallowInterceptTouchEvent(false)
                }
                // Returning false lets the WebView process the event as usual.
                return false
            }
        })
    }

    private fun openInternally(mUrl: String?, context: Context) {
        if ((mUrl != null) && (mUrl.isNotEmpty())) {
            val builder = CustomTabsIntent.Builder()
            builder.setShowTitle(true)
            val customTabsIntent: CustomTabsIntent = builder.build()
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            customTabsIntent.launchUrl(context, Uri.parse(mUrl))
        }
    }

    private fun openExternally(mUrl: String?, context: Context) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(mUrl)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    companion object {
        const val INTERNAL_PREFIX = "vlinternal"
        const val URL_TAG = "url"
        const val TITLE_TAG = "title:"
        const val GO_TO_TAB_TAG = "gototab:"
        const val MAIL_TO = "mailto:"
    }

    /**
     * Returns true for every URL, so the WebView itself never loads a link. Checks run in this
     * order: kiosk filter, internal prefix, app scheme, then opening in another app or inside the
     * app.
     */
    fun getShouldOverrideUrlLoadingHandler(url: String, openExternal: Boolean): Boolean {
        val context = ContextHolder.getInstance().context
        val appResources = ContextHolder.getInstance().appResources
        val scheme = appResources.getString(R.string.scheme)
        val kioskWebViewClick = appResources.getString(R.string.kiosk_web_view_clicked_urls_contains)

        // When the kiosk resource string is non-empty, any URL not containing it is swallowed
        // without action. An empty resource disables this filter.
        if (kioskWebViewClick.isNotEmpty() && !url.contains(kioskWebViewClick)) {
            return true
        }
        try {
            if (url.startsWith("$INTERNAL_PREFIX://")) {
                val parsedUrl: Uri = Uri.parse(url)
                val moduleUrl: String? = parsedUrl.getQueryParameter(URL_TAG)
                val moduleTitle: String? = parsedUrl.getQueryParameter(TITLE_TAG)
                val tabTitle: String? = parsedUrl.getQueryParameter(GO_TO_TAB_TAG)
                if (moduleUrl != null && moduleTitle != null) {
                    handleWebViewFunction(moduleUrl, moduleTitle, tabTitle)
                }
            } else if (url.startsWith("$scheme://")) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                mActivity?.handleDeepLinking(intent)
            } else {
                if (openExternal) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                } else {
                    // mailto links use SENDTO, which targets mail apps. Any other link opens in a
                    // custom tab.
                    if (url.startsWith("mailto:")) {
                        val email = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                        email.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(email)
                    } else {
                        openInternally(url, context)
                    }
                }
            }
        } catch (exception: ActivityNotFoundException) {
            // No app can handle the URL; ignore the click
        }
        return true
    }

    private  fun handleWebViewFunction(url: String, title: String, goToTab: String?) {
        val context: Context = ContextHolder.getInstance().context
        // Only links without a go-to-tab parameter are acted on, and they are sent to another app.
        if (goToTab == null) {
            openExternally(url, context)
        }
    }

    protected fun imposeCustomTitle(context: Context, moduleTitle: TextView?) {
        try {
            // Styling applies only when the title view exists and already holds text.
            // bindViewHolder runs checkTitle.check before this call.
            if (moduleTitle != null && moduleTitle.text != null && moduleTitle.text.isNotEmpty()) {
                moduleTitle.textSize = moduleConfiguration.moduleTitleSize.toFloat()
                if (!moduleConfiguration.moduleTitleFont.isNullOrEmpty()) {
                    val lf = LocalFonts()
                    lf.obtain(context, moduleConfiguration.moduleTitleFont!!, moduleTitle)
                }
                val top = (moduleTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                val bottom = (moduleTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                val left = (moduleTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
                // The bottom margin comes from marginBelowTitle in dp, and the left margin from
                // leftModuleMargin. Top and right keep their current values.
                val bottomTitleMargin = transformation.dpToPx(moduleConfiguration.marginBelowTitle)
                // If the title's LayoutParams are not margin params, this cast throws. The catch
                // below logs the error instead of crashing.
                val layoutParams = moduleTitle.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(
                    leftModuleMargin(moduleTitle), top, (moduleTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0, bottomTitleMargin
                )
                moduleTitle.layoutParams = layoutParams
            }
        } catch (e: Exception) {
            Logging.debug(this, "Parsing custom title error web view module")
        }
    }

    protected fun imposeCustomTitleColor(moduleTitle: TextView?) {
        try {
            if (moduleTitle != null) {
                // An unparseable color string throws here. The catch logs it, and the title keeps
                // its current color.
                moduleTitle.setTextColor(Color.parseColor(moduleConfiguration.moduleTitleColor))
            }
        } catch (e: Exception) {
            Logging.debug(this, "Parsing error custom title color module called $TAG")
        }
    }

    private fun leftModuleMargin(header: View): Int {
        val marginParams = header.layoutParams as ViewGroup.MarginLayoutParams
        // The result is leftMargin converted from dp to pixels, independent of the header's
        // current margins.
        return transformation.dpToPx(moduleConfiguration.leftMargin)
    }

    private fun imposeCustomTopMargin(view: View) {
        try {
            // Replaces only the top margin of the whole module view with marginAboveTitle
            // converted from dp. The other three sides are kept.
            if (moduleConfiguration.marginAboveTitle != null) {
                val top =
                    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin?.toInt() ?: 0
                val topMarginTitle = transformation.dpToPx(moduleConfiguration.marginAboveTitle)
                val moduleCustomTopLayoutParms = view.layoutParams as ViewGroup.MarginLayoutParams
                moduleCustomTopLayoutParms.setMargins(
                    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                    topMarginTitle,
                    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                )
                view.layoutParams = moduleCustomTopLayoutParms
            }
        } catch (ex: NumberFormatException) {
            Logging.debug(this, "Parsing marginAboveTitle error webview module")
        }
    }
}
