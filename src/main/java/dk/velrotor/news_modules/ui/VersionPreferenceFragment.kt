/*
 * Builds a version-info settings screen showing the package name, version summary and device id,
 * with a debug report hidden behind gestures on an overlay. Touches on the overlay go to a
 * GestureDetector whose listener records fling directions, and a set eight-swipe sequence calls
 * showSecretInfo. That method builds an HTML report of features, trackers, URLs, template packages
 * and app config, then loads it into a WebView. The report string is kept in htmlContent so the
 * button can share it, and three confirmed taps open a chooser for sending log files. Whether the
 * report is showing is saved under STATE_OF_SHOW_KEY and restored when the view is created again.
 */
package dk.velrotor.news_modules.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannedString
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import com.velrotor.reader.Application
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.network.URLHelper
import com.velrotor.reader.base.preferences.ReaderPreferenceUtilities
import com.velrotor.reader.base.tracking.AbstractTracker
import com.velrotor.reader.base.tracking.TrackingUtilities
import com.velrotor.reader.base.utils.AppConfig
import com.velrotor.reader.base.utils.DebugPrefsUtil
import com.velrotor.reader.base.utils.Replace
import com.velrotor.reader.base.utils.StringHelper
import com.velrotor.reader.base.utils.User
import com.velrotor.reader.base.utils.log
import com.velrotor.reader.providers.AdProviderFactory
import com.velrotor.reader.receivers.CloudMessagingUtilities
import com.velrotor.reader.ui.WebActivity
import com.velrotor.reader.utilities.ActivityUtility
import com.velrotor.reader.utilities.AdUtility
import dagger.hilt.android.AndroidEntryPoint
import dk.velrotor.news_modules.R
import java.io.File
import java.util.ArrayList
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs

@AndroidEntryPoint
class VersionPreferenceFragment : Hilt_VersionPreferenceFragment() {
    /**
     * Transparent layer whose touches are passed to the gesture detector; it is the only view
     * wired to gestureListener.
     */
    private lateinit var internal_overlay: LinearLayout
    /**
     * Normal info block, hidden once the debug report is shown.
     */
    private lateinit var internal_app_info: LinearLayout
    private lateinit var app_id: TextView
    private lateinit var version: TextView
    private lateinit var device_id: TextView
    /**
     * Holds the report WebView and is made visible only by showSecretInfo.
     */
    private lateinit var content: FrameLayout
    private lateinit var appResources: AppResources

    /**
     * Binds every lateinit view before anything reads it, fills the feature list, then restores
     * showInfo and rebuilds the report if it was open.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.settings_preferences_version, container, false)

        internal_overlay = view.findViewById(R.id.internal_overlay)
        internal_app_info = view.findViewById(R.id.internal_app_info)
        app_id = view.findViewById(R.id.app_id)
        version = view.findViewById(R.id.version)
        device_id = view.findViewById(R.id.device_id)
        content = view.findViewById(R.id.content)
        // webview and button are declared near the end of the class; they must be bound here
        // before showSecretInfo or the click listener uses them.
        webview = view.findViewById(R.id.webview)
        button = view.findViewById(R.id.button)
        appResources = ContextHolder.instance.appResources

        button.setOnClickListener(SecretEmailOnClickListener())
        app_id.text = activity?.applicationContext?.packageName
        // The summary is formatted from version name, version code and a fixed tag; the debug
        // report prints the same tag.
        version.text = appResources.getString(
            R.string.preference_app_version_summary,
            Application.getVersionName(),
            Application.getVersionCode(),
            "3.21.04-examplepaper"
        )
        device_id.text = User.getDeviceId()
        internal_overlay.setOnTouchListener(gestureListener)
        // The R.string.configuration resource is passed to the preference lookup as the fallback
        // value.
        configuration = ReaderPreferenceUtilities.getPreferencesString(
            "configuration",
            Application.getAppContext().getString(R.string.configuration)
        )
        // Must run before showSecretInfo below, because getActiveFeatures only sorts and prints
        // what this list already holds.
        setupFeaturesList()
        // false is passed as the default, so a fresh screen starts with the report hidden unless
        // the intent or saved state says otherwise.
        showInfo = ActivityUtility.get(
            activity?.intent,
            savedInstanceState,
            STATE_OF_SHOW_KEY,
            false
        )
        // A report that was open before recreation is rebuilt straight away, without needing the
        // swipe sequence again.
        if (showInfo) {
            showSecretInfo()
        }
        // The tap counter restarts with each new view, so taps from an earlier view never count
        // toward the log chooser.
        clickCount = 0

        toolbarBuild(view)

        return view
    }

    private fun toolbarBuild(view: View) {
        val toolbar: Toolbar = view.findViewById(R.id.toolbar_actionbar)
        toolbar.title = resources.getString(R.string.version_text)

        toolbar.setNavigationIcon(com.velrotor.reader.R.drawable.ic_menu_up)
        toolbar.setNavigationOnClickListener {
            // Up navigation hands off to the activity's back handling, so it acts like the system
            // back key.
            activity?.onBackPressed()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreateView so a rotation keeps the report open.
        outState.putBoolean(STATE_OF_SHOW_KEY, showInfo)
    }

    /**
     * Also turns on the debug menu flag and sets showInfo, so the saved state and the debug menu
     * both record that the report was opened.
     */
    private fun showSecretInfo() {
        DebugPrefsUtil.setShowDebugMenu(true)
        showInfo = true

        content.visibility = View.VISIBLE
        internal_app_info.visibility = View.GONE

        // The app's scheme resource and package name are passed as query parameters so the test
        // page can build links for this app.
        val deepLinkTestPage =
            "http://test.example/clh/index.php" +
            "?prefix=${appResources.getString(R.string.scheme)}" +
            "&packageId=${Application.getAppContext().packageName}"

        val html = StringBuilder()
        html.append("<!DOCTYPE HTML>")
        html.append("<html>")
        html.append("<body>")
        // Adds a bold heading made from the resource entry name, followed by the app name value.
        html.append(getHtml(R.string.app_name))
        html.append(LINE_BREAK)
        html.append("<b>Push notification registration id:</b>")
        html.append(LINE_BREAK)
        html.append("${CloudMessagingUtilities.getRegistrationId()}")
        html.append(LINE_BREAK)
        html.append(LINE_BREAK)

        html.append("<b>Features:</b>")
        html.append(LINE_BREAK)
        html.append(getActiveFeatures())
        html.append(LINE_BREAK)
        html.append(LINE_BREAK)

        html.append("<b>Tracker classes:</b>")
        html.append(LINE_BREAK)
        html.append(getTrackerClasses())

        html.append(LINE_BREAK)
        html.append("<b>Generic version tag:</b>")
        html.append(LINE_BREAK)
        html.append("3.21.04-examplepaper")
        html.append(LINE_BREAK)
        html.append(LINE_BREAK)
        html.append("<b>Generic branch:</b>")
        html.append(LINE_BREAK)
        html.append("examplepaperCustomAnm2")
        html.append(LINE_BREAK)
        html.append(LINE_BREAK)
        html.append("<b>Configuration:</b>")
        html.append(LINE_BREAK)
        html.append(configuration)
        html.append(LINE_BREAK)
        html.append("<b>Deep link examples:</b>")
        html.append(LINE_BREAK)
        html.append("<a href=\"" + deepLinkTestPage + "\">Open deep-linking test page</a>")
        html.append(LINE_BREAK)
        html.append(LINE_BREAK)
        html.append("<b>Ads URL:</b>")
        html.append(LINE_BREAK)
        html.append(AdUtility.getAdsUrl())
        html.append(LINE_BREAK)
        html.append(LINE_BREAK)
        html.append("<b>Available URL:</b>")
        html.append(LINE_BREAK)
        html.append(getString(R.string.url_kiosk))
        html.append(LINE_BREAK)
        html.append(LINE_BREAK)
        html.append("<b>Authenticate URL:</b>")
        html.append(LINE_BREAK)
        // The password is stripped from the authenticate URL before it is shown or shared.
        html.append(URLHelper.removePassword(getAuthenticateUrl()))
        html.append(LINE_BREAK)
        html.append(LINE_BREAK)
        html.append("<b>Template packages:</b>")
        html.append(LINE_BREAK)
        html.append(getTemplatePackages())
        html.append(LINE_BREAK)
        html.append("<b>App config JSON:</b>")
        html.append(LINE_BREAK)
        // The config JSON is printed with a two-space indent and passed through Html.toHtml, so
        // characters like < and & are escaped rather than read as markup.
        html.append(Html.toHtml(SpannedString(AppConfig.getConfig().toString(2))))
        html.append("</body>")
        html.append("</html>")

        htmlContent = html.toString()
        // Turns on remote WebView debugging on API levels where the call exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        //        Forces the body text color of the Webview to white.

        val editWebViewJs =
            "javascript:document.body.style.setProperty(\"color\", \"white\");"
        // JavaScript must be enabled for the javascript: URL in onPageFinished to run.
        webview.settings.javaScriptEnabled = true
        webview.setWebViewClient(object : WebViewClient() {
            // Every link the user taps, including the deep-link test page, goes to the external
            // browser; returning true keeps the WebView on the report.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                WebActivity.startExternalBrowser(context, url)
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Injected only after loading finishes, because the script needs document.body to
                // exist.
                view?.loadUrl(editWebViewJs)
            }
        })
        // Loaded from the built string with no base URL, so nothing is fetched to render the
        // report itself.
        webview.loadDataWithBaseURL(
            /* baseUrl = */ null,
            /* data = */ htmlContent,
            /* mimeType = */ appResources.getString(R.string.text_html),
            /* encoding = */ "UTF-8",
            /* historyUrl = */ null
        )
    }

    /**
     * Joins each tracker's class information followed by a break tag; for example, trackers A and
     * B give "A</br>B</br>", and no trackers give an empty string.
     */
    private fun getTrackerClasses(): String {
        var trackerClasses = ""
        for (trackerClass in TrackingUtilities.getTrackers()) {
            val tracker = trackerClass as AbstractTracker
            trackerClasses = "$trackerClasses${tracker.getTrackerClassInformation()}</br>"
        }
        return trackerClasses
    }

    /**
     * Turns a resource into a labelled block: the entry name "app_name" becomes "app name" before
     * StringHelper.upperCaseFirstLetter, and the value follows on its own line between break tags.
     */
    private fun getHtml(resId: Int): String {
        val field = appResources.getResourceEntryName(resId)
        val label = field.replace("_".toRegex(), " ")

        val html = StringBuilder()
        html.append(LINE_BREAK)
        html.append("<b>")
        html.append(StringHelper.upperCaseFirstLetter(label))
        html.append(":</b>")
        html.append(LINE_BREAK)
        html.append(appResources.getString(resId))
        html.append(LINE_BREAK)

        return html.toString()
    }

    /**
     * Sorts the shared list in place by natural string order, so uppercase letters sort before
     * lowercase, then puts each feature on its own line.
     */
    private fun getActiveFeatures(): String {
        features.sort()
        val builder = StringBuilder()
        for (feature in features) {
            builder.append(feature)
            builder.append(LINE_BREAK)
        }
        return builder.toString()
    }

    /**
     * Clears the list first so calling onCreateView again does not duplicate entries; two
     * picture-related features are always added, and the rest depend on boolean resources or
     * runtime checks.
     */
    private fun setupFeaturesList() {
        features.clear()
        if (appResources.getBoolean(R.bool.archive)) {
            features.add("Archive")
        }

        if (appResources.isMobileEdition()) {
            features.add("Mobile Edition")
        }

        if (appResources.getBoolean(R.bool.archive_search)) {
            features.add("Archive search")
        }

        features.add("Pictures in article view")


        if (appResources.getBoolean(R.bool.enable_article_sharing)) {
            features.add("Email and Social Sharing")
        }

        features.add("Picture galleries in the article view")

        if (appResources.getBoolean(R.bool.use_page_bar)) {
            features.add("Horizontal Page Overview")
        }

        if (appResources.getBoolean(R.bool.use_bookmarks)) {
            features.add("Bookmarks")
        }

        if (appResources.getBoolean(R.bool.show_enrichment_blinks)) {
            features.add("Clickable Ads")
        }

        if (appResources.getBoolean(R.bool.auto_delete_enable)) {
            features.add("Auto delete")
        }

        if (appResources.getBoolean(R.bool.auto_download_enable)) {
            features.add("Automatic download")
        }

        // Only one of Newsticker or Live feed is listed, and only when RSS is enabled; the second
        // flag chooses which.
        if (appResources.getBoolean(R.bool.rss_enabled)) {
            if (appResources.getBoolean(R.bool.rss_cards_in_kiosk_opens_link)) {
                features.add("Newsticker")
            } else {
                features.add("Live feed")
            }
        }

        if (appResources.getBoolean(R.bool.use_cloud_messaging)) {
            features.add("Push Notifications")
        }

        if (appResources.getBoolean(R.bool.rate_this_app_enabled)) {
            features.add("Rate this app")
        }

        // Each SDK entry is listed only when the factory finds its class; a ClassNotFoundException
        // just leaves that entry out.
        try {
            AdProviderFactory.getCxenseClass()
            features.add("Cxense SDK integration")
        } catch (exception : ClassNotFoundException) {

        }

        try {
            AdProviderFactory.getAdtechClass()
            features.add("Adtech SDK integration")
        } catch (exception : ClassNotFoundException) {

        }

        // find stops at the first kiosk navigation item with a "regions" key, so Region Picker is
        // added at most once however many items match.
        AppConfig.getConfig().getNavigation().getItems("kiosk").find {
            it.has("regions")
        }?.let {
            features.add("Region Picker")
        }

    }

    /**
     * Runs the authenticate template through Replace.`in` and URLHelper.enrichUrl, replacing the
     * CUSTOMER, CATALOG and EXTRAS placeholders with empty strings before formatting.
     */
    private fun getAuthenticateUrl(): String {
        val url = Replace.`in`(appResources.getString(R.string.url_authenticate))
        return URLHelper.enrichUrl(url)
            .replaceOptional("CUSTOMER", "")
            .replaceOptional("CATALOG", "")
            .replaceOptional("EXTRAS", "")
            .format()
            .toString()
    }

    /**
     * Does nothing when external storage is unavailable. Otherwise it attaches whichever of
     * current.log and previous.log exist and are readable, and opens the chooser even if neither
     * was attached.
     */
    private fun openSendLogChooser() {
        val filesDir = Application.getAppContext().getExternalFilesDir(null)
        if (filesDir != null) {
            val currentLogFile = File(filesDir.absolutePath + "/current.log")
            val previousLogFile = File(filesDir.absolutePath + "/previous.log")
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            intent.type = "text/plain"
            intent.putExtra(
                Intent.EXTRA_EMAIL, arrayOf<String>(
                    appResources.getString(R.string.supportEmail)
                )
            )
            intent.putExtra(
                Intent.EXTRA_SUBJECT,
                "${appResources.getString(R.string.app_name)} logs"
            )
            val files = ArrayList<Uri>()
            // Checks getContext first so requireContext cannot throw when the fragment is
            // detached; the authority must match a FileProvider declared as packageName plus
            // ".fileprovider".
            if (currentLogFile.exists() && currentLogFile.canRead() && getContext() != null) {
                files.add(
                    FileProvider.getUriForFile(
                        requireContext(),
                        "${activity?.applicationContext?.packageName}.fileprovider",
                        currentLogFile
                    )
                )
            }

            if (previousLogFile.exists() && previousLogFile.canRead() && getContext() != null) {
                files.add(
                    FileProvider.getUriForFile(
                        requireContext(),
                        "${activity?.applicationContext?.packageName}.fileprovider",
                        previousLogFile
                    )
                )
            }
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)
            startActivity(Intent.createChooser(intent, "Send log files..."))
        }
    }

    /**
     * Lists each stored template package as customer/folderID, then its hash, then its path, with
     * a blank line between packages.
     */
    private fun getTemplatePackages(): String {
        val databaseHelper = DatabaseHelper.getDatabaseHelper()
        val packages = databaseHelper.templatePackages
        val builder = StringBuilder()
        for (template in packages) {
            builder.append(template.customer)
            builder.append("/")
            builder.append(template.folderID)
            builder.append(LINE_BREAK)
            builder.append(template.hash)
            builder.append(LINE_BREAK)
            builder.append(template.path)
            builder.append(LINE_BREAK)
            builder.append(LINE_BREAK)
        }
        return builder.toString()
    }

    /**
     * Shares the last built report as styled text made by Html.fromHtml, and shows a toast when no
     * app can handle the send intent and the fragment still has an activity.
     */
    private inner class SecretEmailOnClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = getString(R.string.text_html)
            sendIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                "Debug data from ${appResources.getString(R.string.app_name)}"
            )
            sendIntent.putExtra(
                Intent.EXTRA_TEXT,
                Html.fromHtml(htmlContent)
            )
            try {
                startActivity(Intent.createChooser(sendIntent, "Send mail..."))
            } catch (e: ActivityNotFoundException) {
                val activity = activity
                if (activity != null) {
                    Toast.makeText(
                        activity,
                        "There are no email clients installed.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Fling directions recorded in swipes and matched against the unlock sequence.
     */
    private enum class Direction {
        Up,
        Down,
        Left,
        Right
    }

    /**
     * Returning true from onDown makes the detector keep getting the rest of the gesture, which it
     * needs to report flings and confirmed taps.
     */
    private inner class MyGestureDetector : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(
            e1: MotionEvent, e2: MotionEvent,
            velocityX: Float, velocityY: Float
        ): Boolean {
            try {
                // The axis with the greater speed wins. For example, vx=-800 and vy=200 is
                // horizontal, and with e1.x-e2.x=300 above 0 and 800 above 150 it records Left.
                if (abs(velocityX) > abs(velocityY)) {
                    if (e1.x - e2.x > SWIPE_MIN_DISTANCE && abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                        swipes.add(Direction.Left)
                    } else if (e2.x - e1.x > SWIPE_MIN_DISTANCE && abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                        swipes.add(Direction.Right)
                        // The sequence ends with Right, so the check is only needed after a right
                        // swipe.
                        checkForCorrectSwipeOrder()
                    }
                } else {
                    if (e1.y - e2.y > SWIPE_MIN_DISTANCE && abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
                        swipes.add(Direction.Up)
                    } else if (e2.y - e1.y > SWIPE_MIN_DISTANCE && abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
                        swipes.add(Direction.Down)
                    }
                }
            } catch (e: Exception) {
                // Errors are logged and the fling is still reported as handled.
                e.log(javaClass)
            }
            return true
        }

        // Shows the debug info once the last swipes were up, up, down, down, left, right, left, right.
        private fun checkForCorrectSwipeOrder() {
            // Needs at least eight entries and compares the newest eight. For example, [Left, Up,
            // Up, Down, Down, Left, Right, Left, Right] has size 9, and indexes 1 to 8 match.
            if (swipes.size > 7) {
                if (swipes[swipes.size - 8] != Direction.Up) return
                if (swipes[swipes.size - 7] != Direction.Up) return
                if (swipes[swipes.size - 6] != Direction.Down) return
                if (swipes[swipes.size - 5] != Direction.Down) return
                if (swipes[swipes.size - 4] != Direction.Left) return
                if (swipes[swipes.size - 3] != Direction.Right) return
                if (swipes[swipes.size - 2] != Direction.Left) return
                if (swipes[swipes.size - 1] != Direction.Right) return
                swipes.clear()
                showSecretInfo()
            }
        }

        // Every third tap opens the chooser for sending the log files.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val activity = activity
            if (activity != null) {
                // The count only goes up while an activity is attached, and each counted tap shows
                // the running total.
                clickCount++
                Toast.makeText(
                    activity, "$clickCount click(s)",
                    Toast.LENGTH_SHORT
                ).show()
            }

            if (clickCount >= 3) {
                // Reset before opening the chooser, so the next three taps are needed to open it
                // again.
                clickCount = 0
                openSendLogChooser()
            }
            return true
        }
    }


    private lateinit var button: Button
    private lateinit var htmlContent: String
    private lateinit var webview: WebView
    private var configuration: String? = null
    private var clickCount: Int = 0
    private var showInfo: Boolean = false
    /**
     * Built when the fragment is created; it sends flings and taps to MyGestureDetector.
     */
    private val gestureDetector = GestureDetector(context, MyGestureDetector())
    /**
     * Created on first use in onCreateView, which is the only place it is read, so no
     * thread-safety lock is used.
     */
    private val gestureListener: View.OnTouchListener by lazy(LazyThreadSafetyMode.NONE) {
        View.OnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
    }

    /**
     * Full history of recorded flings; it is cleared only when the unlock sequence matches.
     */
    private var swipes: ArrayList<Direction> = arrayListOf()
    /**
     * Filled by setupFeaturesList and sorted in place by getActiveFeatures.
     */
    private val features: MutableList<String> = ArrayList()

    companion object {
        private const val LINE_BREAK = "<br/>"
        // Zero means any movement in the fling's direction is far enough; only the velocity
        // threshold filters flings.
        private const val SWIPE_MIN_DISTANCE = 0
        // Compared against GestureDetector fling velocity, which is in pixels per second.
        private const val SWIPE_THRESHOLD_VELOCITY = 150
        // One key is used for both the intent extra and the saved-state entry read in
        // onCreateView.
        const val STATE_OF_SHOW_KEY = "com.velrotor.reader.debug_show_info"
    }
}
