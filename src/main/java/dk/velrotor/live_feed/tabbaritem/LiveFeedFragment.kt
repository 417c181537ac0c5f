/*
 * Shows a live feed inside a tabbed pager. The feed url is read from the fragment arguments, its
 * items are collected from LiveFeedViewModel's flow, and they are handed to a LiveFeedPagerAdapter
 * that backs the ViewPager. Collection runs on a background dispatcher, and every view change
 * switches back to the main thread. The progress bar stays up until a non-empty list arrives, and
 * the tab strip is shown only when the adapter produces more than one page.
 */
package dk.velrotor.live_feed.tabbaritem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import dk.velrotor.live_feed.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fragment Controller that show live feed
 */
@AndroidEntryPoint
class LiveFeedFragment : Hilt_LiveFeedFragment() {


    /**
     * Nullable because it is created in onCreateView; the collector reads it into a local and
     * checks it before use.
     */
    private var pagerAdapter: LiveFeedPagerAdapter? = null
    private lateinit var viewPager: ViewPager
    private lateinit var liveFeedViewModel: LiveFeedViewModel

    companion object {
        /**
         * The key under which newInstance stores the url and onCreateView reads it back.
         */
        private const val BUNDLE_KEY_URL = "com.velrotor.reader.url.livefeed"

        /**
         * Create new instance of LiveFeed and set url.
         * @param url the feed url
         */
        fun newInstance(url: String): LiveFeedFragment {
            val fragment = LiveFeedFragment()
            // Passing the url as arguments, not as a field, means it is restored when the system
            // recreates the fragment.
            fragment.arguments = bundleOf(BUNDLE_KEY_URL to url)
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.live_feed_fragment, container, false)
        val progressBar = root.findViewById<ProgressBar>(R.id.pbr_live_feed)

        val tabLayout = root.findViewById<TabLayout>(R.id.tabs)
        viewPager = root.findViewById(R.id.live_feed_view_pager)
        // Built on this fragment's own fragment manager, as the pager sits inside this fragment.
        pagerAdapter = LiveFeedPagerAdapter(childFragmentManager)
        // This is null if the fragment was created without newInstance; the coroutine then returns
        // at once and the progress bar stays visible.
        val liveFeedURLProvider = arguments?.getString(BUNDLE_KEY_URL)
        progressBar.visibility = View.VISIBLE
        viewPager.adapter = pagerAdapter

        // Scoped to this fragment, so the same view model instance survives configuration changes.
        liveFeedViewModel = ViewModelProvider(this).get(LiveFeedViewModel::class.java)

        // Tied to the view lifecycle, so collection is cancelled when the view is destroyed; the
        // flow's fetch runs on IO.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            if (liveFeedURLProvider == null) {
                return@launch
            }
            liveFeedViewModel.getRssItems(liveFeedURLProvider).collect { list ->
                when {
                    // For example, items in two categories (with the category flag on) give two
                    // pages and visible tabs, while a single category gives one page and hidden
                    // tabs.
                    list.size > 0 -> {
                        withContext(Dispatchers.Main){
                            progressBar.visibility = View.GONE
                            val adapter = pagerAdapter
                            if (adapter != null) {
                                adapter.setList(list)
                                //Only show tab layout when the adapter has more than one page.
                                if (adapter.count > 1) {
                                    tabLayout.visibility = View.VISIBLE
                                    tabLayout.setupWithViewPager(viewPager)
                                } else {
                                    //Hack to reset acction bar / tabbar
                                    view!!.findViewById<AppBarLayout>(R.id.appbar)
                                        .invalidate()
                                    tabLayout.visibility = View.GONE
                                }
                            }
                        }
                    }
                    else -> {
                        // With an empty list the tabs are hidden, but the progress bar is left
                        // showing.
                        withContext(Dispatchers.Main) {
                            //Hack to reset acction bar / tabbar
                            view!!.findViewById<AppBarLayout>(R.id.appbar)
                                .invalidate()
                            tabLayout.visibility = View.GONE
                        }
                    }
                }
            }
        }
        return root
    }
}
