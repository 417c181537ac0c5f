/*
 * Feeds a ViewPager2 with one page for each PagesItemConfiguration, and each page is a
 * BaseModuleContainer built from that page's modules plus the shared region and tab bar item
 * configuration. FragmentStateAdapter creates the page fragments and saves and restores their
 * state.
 */
package dk.velrotor.news_modules

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.velrotor.reader.base.model.json.configuration.PagesItemConfiguration
import com.velrotor.reader.base.model.json.configuration.RegionItemConfiguration
import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration

class ModulesPagesContainerAdapter(
    fragment: Fragment,
    private val pages: List<PagesItemConfiguration>,
    private val regionItemConfiguration: RegionItemConfiguration?,
    private val tabbarItemConfiguration: TabbarItemConfiguration
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return pages.size
    }
    /**
     * The pager asks only for positions below getItemCount, so pages[position] is in range.
     */
    override fun createFragment(position: Int): Fragment {
        return BaseModuleContainer.newInstance(pages[position].modules, regionItemConfiguration, tabbarItemConfiguration)
    }
}
