/*
 * Fragment that lists the live feed items passed in its arguments and opens a tapped item together
 * with the other items of its category. newInstance stores the list in the arguments bundle,
 * onCreateView reads it back into list and hands it to the adapter, and the adapter calls
 * onItemSelected on taps. Selection relies on list having been filled in onCreateView first.
 */
package dk.velrotor.live_feed.tabbaritem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.authenticate.AuthenticateManager
import com.velrotor.reader.base.model.FullRSS
import com.velrotor.reader.base.navigator.Navigator

import dagger.hilt.android.AndroidEntryPoint

import dk.velrotor.live_feed.LiveFeedHelper
import dk.velrotor.live_feed.R

import javax.inject.Inject

import kotlinx.coroutines.launch

@AndroidEntryPoint
class LiveFeedContentFragment : Hilt_LiveFeedContentFragment(), LiveFeedContentAdapter.Interaction {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var authenticateManager: AuthenticateManager

    private lateinit var liveFeedHelper: LiveFeedHelper

    private var list: List<FullRSS> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root: View = inflater.inflate(R.layout.fragment_rss_content, container, false)
        val recyclerView = root.findViewById<RecyclerView>(R.id.rss_content_recycler_view)
        @Suppress("UNCHECKED_CAST")
        list = arguments!!.getSerializable(ITEMS) as List<FullRSS>
        val adapter = LiveFeedContentAdapter(this)
        recyclerView?.adapter = adapter

        // Tablets get a two-column staggered grid, and other devices get a single vertical list.
        if (appResources.isTablet) {
            recyclerView?.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        } else {
            recyclerView?.layoutManager = LinearLayoutManager(context)
        }
        adapter.submitList(list)
        return root
    }

    /**
     * Rebuilt on each selection, so it holds only the items that share the tapped item's category,
     * in their order in list. For example, if three of five items share that category, those three
     * remain.
     */
    private val listWithSelectedCategories: MutableList<FullRSS> = ArrayList()

    override fun onItemSelected(position: Int, item: FullRSS) {

        listWithSelectedCategories.clear()
        if (list.isNotEmpty()) {
            for (rssItem in list) {
                if (rssItem.category == item.category) {
                    listWithSelectedCategories.add(rssItem)
                }
            }
        }
        liveFeedHelper = LiveFeedHelper(null, authenticateManager)

        // A resource flag picks the path. When it is set, the item is validated in a coroutine
        // tied to this fragment's lifecycle, so the validation is cancelled when the fragment is
        // destroyed. Otherwise the item is opened directly on the calling thread.
        if (ContextHolder.instance.vlResources.getBoolean(R.bool.rss_should_validate)) {
            lifecycleScope.launch {
                liveFeedHelper.validateLiveFeedItem(item, position, false, TRACKING_TAG, listWithSelectedCategories)
            }
        } else {
            liveFeedHelper.openLiveFeedItem(item, position, false, false, TRACKING_TAG, listWithSelectedCategories)
        }
    }


    companion object {
        const val ITEMS = "items"
        const val TRACKING_TAG = "RSS Menu"

        /**
         * Puts the items in the arguments bundle under ITEMS, so they survive when the system
         * recreates the fragment.
         */
        fun newInstance(rssItems: ArrayList<FullRSS>): LiveFeedContentFragment {
            val bundle = Bundle()
            bundle.putParcelableArrayList(ITEMS, rssItems)
            val liveFeedContentFragment = LiveFeedContentFragment()
            liveFeedContentFragment.arguments = bundle
            return liveFeedContentFragment
        }
    }
}
