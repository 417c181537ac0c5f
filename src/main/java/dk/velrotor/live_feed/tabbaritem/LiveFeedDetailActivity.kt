/*
 * Shows a list of live-feed items, passed in by intent, as swipeable pages in a ViewPager,
 * starting at the clicked position. Selecting a new page hands the item to a fresh LiveFeedHelper,
 * which validates it in a coroutine or opens it at once. The helper reports back through
 * updatePagerPosition, which records mPreviousRssPosition and logs tracking. Opens are also
 * tracked in onStart and when the screen turns on, through a receiver registered in onCreate and
 * unregistered in onDestroy. Toolbar buttons write zoom values to preferences and share the page
 * at positionCurrent.
 */
package dk.velrotor.live_feed.tabbaritem

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.velrotor.reader.base.BaseKtActivity
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.FullRSS
import com.velrotor.reader.base.tracking.TrackingUtilities
import dk.velrotor.live_feed.LiveFeedHelper
import dk.velrotor.live_feed.R
import kotlinx.coroutines.launch

class LiveFeedDetailActivity : BaseKtActivity(),
    LiveFeedHelper.Interaction {
    lateinit var prefs: SharedPreferences
    /**
     * Items from the intent extra; null when the extra is absent, in which case no pager adapter
     * is created.
     */
    var mRssList: ArrayList<FullRSS>? = null
    lateinit var mPager: ViewPager
    private var mAdapter: LiveFeedPagerAdapterDetails? = null
    private var mSavedInstanceState: Bundle? = null
    /**
     * Starts at the intent's clicked position (0 if missing) and follows each page selection;
     * sharing reads it.
     */
    var positionCurrent: Int? = null
    private lateinit var mScreenOnOffReceiver: BroadcastReceiver
    var shouldValidate: Boolean = false
    /**
     * Floor for the stored "zoomText" value, enforced once in onCreate.
     */
    private val MINIMAL_SIZE_TEXT = 110

    companion object {
        const val TRACKING_TAG = "RSS"
    }

    val EXTRA_RSS_LIST = "extra_rss_list"
    val EXTRA_POSITION = "extra_position"

    lateinit var liveFeedHelper: LiveFeedHelper
    /**
     * Passed to every LiveFeedHelper as the Interaction so the helper can call updatePagerPosition
     * on this activity.
     */
    val interaction: LiveFeedHelper.Interaction = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSavedInstanceState = savedInstanceState
        setContentView(R.layout.activity_detail_live_feed)
        val actionbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        actionbar.setNavigationIcon(R.drawable.ic_menu_up)
        actionbar.setNavigationOnClickListener { onBackPressed() }
        val smallerText = actionbar.findViewById<ImageView>(R.id.rss_smaller_text)
        val sharedText = actionbar.findViewById<ImageView>(R.id.rss_share)
        val biggerText = actionbar.findViewById<ImageView>(R.id.rss_bigger_text)
        prefs = getSharedPreferences("live.feed.actvitiy", Context.MODE_PRIVATE)
        getSavedZoomValueAndSetMinimum()
        clickListenerSmallerText(smallerText)
        clickListenerBiggerText(biggerText)
        sharedText?.setOnClickListener { createShareIntent() }
        if (ContextHolder.getInstance().vlResources
                .getBoolean(R.bool.enable_rss_sharing) == false) {
            sharedText?.visibility = View.GONE
        }

        mScreenOnOffReceiver = getScreenOnOffReceiver()
        // Unchecked cast: the element type is not verified, only that the extra is an ArrayList or
        // null.
        mRssList = intent.getSerializableExtra(EXTRA_RSS_LIST) as ArrayList<FullRSS>?
        positionCurrent = intent.getIntExtra("position_livefeed_clicked", 0)
        shouldValidate = intent.getBooleanExtra(
            "livefeed_should_validate",
            ContextHolder.getInstance().vlResources
                .getBoolean(R.bool.rss_should_validate)
        )
        mPager = findViewById(R.id.rss_pager)
        if (ContextHolder.getInstance().vlResources
                .getBoolean(R.bool.rss_display_page_gap) &&
            ContextHolder.getInstance().vlResources
                .getBoolean(R.bool.large_layout)
        ) {
            mPager.pageMargin =
                resources.getDimension(R.dimen.rss_horizontal_page_margin)
                    .toInt()
            mPager.clipToPadding = false
            val padding = resources.getDimension(R.dimen.rss_horizontal_page_padding).toInt()
            mPager.setPadding(padding, 0, padding, 0)
        }
        mPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // mPreviousRssPosition changes only in updatePagerPosition and starts at -1, so
                // the first selection always passes. A page is handled again on each selection
                // until that callback has reported it.
                if (mPreviousRssPosition != position) {
                    // A new helper is built for each handled selection rather than reused.
                    liveFeedHelper = LiveFeedHelper(interaction, this@LiveFeedDetailActivity.authenticateManager)
                    val oldRss: FullRSS? = mRssList?.get(position)
                    if (shouldValidate) {
                        // Validation suspends inside lifecycleScope, so it is cancelled if the
                        // activity is destroyed first.
                        lifecycleScope.launch {
                            liveFeedHelper.validateLiveFeedItem(
                                oldRss!!, position, false, TRACKING_TAG, mRssList!!, true)
                        }
                    } else {
                        liveFeedHelper.openLiveFeedItem(
                            oldRss!!, position, false,false, TRACKING_TAG, mRssList!!, true)
                    }
                }
                // Updated whether or not the page was handled, so sharing always targets the page
                // on screen.
                positionCurrent = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        mAdapter = mRssList?.let { LiveFeedPagerAdapterDetails(supportFragmentManager, it) }
        mPager.adapter = mAdapter
        mPager.setCurrentItem(positionCurrent!!, true)
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
        intentFilter.addAction(Intent.ACTION_SCREEN_ON)
        registerReceiver(mScreenOnOffReceiver, intentFilter)

        if (ContextHolder.getInstance().vlResources
                .getBoolean(R.bool.is_tablet) == false
        ) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
    }

    private fun clickListenerBiggerText(biggerText: ImageView?) {
        biggerText?.setOnClickListener {
            val edit = prefs.edit()
            // Stores a random value in 100..200 that differs from the stored one. The default -1
            // is outside the range, so the first pick is always accepted; if 150 is stored, picks
            // repeat until one is not 150.
            edit.putInt("zoomLarger", randomDifferentFrom(100..200, prefs.getInt("zoomLarger", -1))).apply()
        }
    }

    private fun clickListenerSmallerText(smallerText: ImageView?) {
        smallerText?.setOnClickListener {
            val edit = prefs.edit()
            // Same as the larger-text button but over 0..100; the stored value is guaranteed to
            // change on every click.
            edit.putInt("zoomSmaller", randomDifferentFrom(0..100, prefs.getInt("zoomSmaller", -1))).apply()
        }
    }

    /**
     * Redraws until the value differs from current. The range needs at least two values, or a
     * single value equal to current would never end the loop.
     */
    private fun randomDifferentFrom(range: IntRange, current: Int): Int {
        var value = range.random()
        while (value == current) {
            value = range.random()
        }
        return value
    }

    private fun getSavedZoomValueAndSetMinimum() {
        // A missing key reads as 0 and is raised to 110; a stored 90 also becomes 110, while 130
        // is left unchanged.
        if (prefs.getInt("zoomText", 0) < MINIMAL_SIZE_TEXT) {
            val edit = prefs.edit()
            edit.putInt("zoomText", MINIMAL_SIZE_TEXT).apply()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(mScreenOnOffReceiver)
    }

    fun getScreenOnOffReceiver(): BroadcastReceiver {
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Screen-off broadcasts are received but ignored; only turning the screen on
                // counts as a new view of the current page.
                if (intent.action == Intent.ACTION_SCREEN_ON) {
                    trackRssOpened(mPager.currentItem)
                }
            }
        }
    }

    private fun trackRssOpened(position: Int) {
        val rss: FullRSS = mRssList!![position]
        TrackingUtilities.trackRSS(rss)
    }

    private fun createShareIntent() {
        // Shares the page at positionCurrent, sending its URL as the text and its title as the
        // title.
        val rss: FullRSS = mRssList!![positionCurrent!!]
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, rss.url)
        shareIntent.putExtra(Intent.EXTRA_TITLE, rss.title)
        shareIntent.type = "text/plain"
        // A null title gives the system chooser its default heading.
        startActivity(Intent.createChooser(shareIntent, null))
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        // Stores the visible page index under EXTRA_POSITION.
        savedInstanceState.putInt(EXTRA_POSITION, mPager.currentItem)
    }

    /**
     * Sentinel -1 matches no page index, so nothing counts as already handled until
     * updatePagerPosition runs.
     */
    var mPreviousRssPosition = -1

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returns from the background, and tracks the page
        // currently shown.
        trackRssOpened(mPager.currentItem)
    }

    override fun onResume() {
        super.onResume()
        TrackingUtilities.trackScreenOpening(TRACKING_TAG)
    }

    override fun onUserInteraction() {
        // Any touch or key event restarts the engagement timer, if a handler exists.
        TrackingUtilities.getEngagementDurationHandler()?.resetEngagementTimer()
    }

    /**
     * Called by LiveFeedHelper through Interaction. It tracks the item and marks the position
     * handled so a repeat onPageSelected for it is skipped.
     */
    override fun updatePagerPosition(pagerPosition: Int) {
        trackRssOpened(pagerPosition)
        mPreviousRssPosition = pagerPosition
    }
}
