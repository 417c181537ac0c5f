/*
 * Answers a click on the YouTube tab with a new YoutubeTabBarFragment that is given none of the
 * tab's configuration or deep links.
 */
package dk.velrotor.news_modules.tabbar

import androidx.fragment.app.Fragment

import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration
import com.velrotor.reader.base.modules.TabbarItem

import dk.velrotor.youtube.tabbar.YoutubeTabBarFragment

import javax.inject.Inject

class YoutubeTabbarItem @Inject constructor() : TabbarItem.ModuleContainer() {
    override fun handleUniverseClick(
        tabbarItemConfiguration: TabbarItemConfiguration,
        deeplinkMap: Map<String, String>
    ): Fragment = YoutubeTabBarFragment()
}
