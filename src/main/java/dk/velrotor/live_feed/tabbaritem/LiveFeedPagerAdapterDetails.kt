/*
 * Pages through feed items one at a time, creating a LiveFeedDetailFragment for each item in
 * rssList and using that item's category as its page title; the page count is the list size.
 */
package dk.velrotor.live_feed.tabbaritem

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.velrotor.reader.base.model.FullRSS

class LiveFeedPagerAdapterDetails(fm: FragmentManager, private val rssList: List<FullRSS>) :
    FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int {
        return rssList.size
    }


    /**
     * The position must lie within rssList, because it indexes the list directly.
     */
    override fun getItem(position: Int): Fragment {
        return LiveFeedDetailFragment.newInstance(rssList[position])
    }

    override fun getPageTitle(position: Int): CharSequence {
        return rssList[position].category
    }
}
