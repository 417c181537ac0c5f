package dk.velrotor.live_feed.tabbaritem

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.FullRSS
import dk.velrotor.live_feed.R

/**
 * Only the visible page's fragment is resumed; the other pages stay started.
 */
class LiveFeedPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(
        fragmentManager,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {

    val liveNewsList: MutableList<FullRSS> = mutableListOf()
    private val categories: MutableList<String> = mutableListOf()
    private val titles: MutableList<String> = mutableListOf()

    /**
     * rssData and titles are appended in pairs, so index i gives both the items and the title of
     * page i.
     */
    private val rssData: MutableList<List<FullRSS>> = mutableListOf()

    /**
     * Use the list of items coming from the server.
     * Will add categories as tabs to view.
     * @param newliveNewsList list a new content coming from server / new fetch.
     */
    fun setList(newliveNewsList: List<FullRSS>) {
        categories.clear()
        titles.clear()
        rssData.clear()
        liveNewsList.clear()
        liveNewsList.addAll(newliveNewsList)
        //Find all unique categories in list.
        if (liveNewsList.size > 0) {
            liveNewsList.forEach {
                // Categories keep first-seen order, so tabs follow the feed: items in categories
                // A, B, A give tabs A, B.
                if (!categories.contains(it.category)) {
                    categories.add(it.category)
                }
            }
        }
        //Use implementation to create a single screen for each category.
        if (useCategories()) {
            addRssDataByCategory(liveNewsList, categories)
        } else {
            // No categories, add all to a single pager item.
            titles.add("")
            // The single page holds a copy of liveNewsList.
            rssData.add(mutableListOf<FullRSS>().apply { addAll(liveNewsList) })
        }
        notifyDataSetChanged()
    }

    /**
     * Pages are split by category only when the resource flag is on and at least two distinct
     * categories exist.
     */
    private fun useCategories(): Boolean =
        ContextHolder.instance.vlResources.getBoolean(R.bool.show_rss_tab_with_categories) && categories.size > 1

    private fun addRssDataByCategory(rssItems: List<FullRSS>, categories: List<String>) {
        categories.forEach { category ->
            val partList: MutableList<FullRSS> = mutableListOf()

            rssItems.forEach { feed ->
                if (category == feed.category) {
                    partList.add(feed)
                }
            }
            //If empty data source is not added to the adapter.
            if (partList.isNotEmpty()) {
                titles.add(category)
                rssData.add(partList)
            }
        }
    }


    override fun getCount(): Int = rssData.size

    override fun getItem(position: Int): Fragment {
        // The cast holds because every stored list comes from mutableListOf, which is an
        // ArrayList.
        return LiveFeedContentFragment.newInstance(rssData[position] as ArrayList<FullRSS>)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
