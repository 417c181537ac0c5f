package dk.velrotor.news_modules

import androidx.fragment.app.Fragment
import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration
import com.velrotor.reader.base.modules.TabbarItem
import dk.velrotor.live_feed.tabbaritem.LiveFeedFragment
import javax.inject.Inject

/** The live-feed tab: the feed at the tab's url, a page per category. */
class LiveFeedTabBarItem @Inject constructor() : TabbarItem.ModuleContainer() {
    override fun handleUniverseClick(
        tabbarItemConfiguration: TabbarItemConfiguration,
        deeplinkMap: Map<String, String>
    ): Fragment = LiveFeedFragment.newInstance(tabbarItemConfiguration.url.orEmpty())
}
