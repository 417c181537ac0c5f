package dk.velrotor.news_modules.tabbar

import androidx.fragment.app.Fragment

import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration
import com.velrotor.reader.base.modules.TabbarItem

import dk.velrotor.news_modules.ui.PodcastTabBarFragment

import javax.inject.Inject

/** The podcasts tab: the audio universe, opening the podcast a deep link names. */
class PodcastTabbarItem @Inject constructor() : TabbarItem.ModuleContainer() {
    override fun handleUniverseClick(tabbarItemConfiguration: TabbarItemConfiguration, deeplinkMap: Map<String, String>): Fragment =
        PodcastTabBarFragment.newInstance(deeplinkMap)
}
