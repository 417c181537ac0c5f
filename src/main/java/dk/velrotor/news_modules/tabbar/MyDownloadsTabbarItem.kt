package dk.velrotor.news_modules.tabbar

import androidx.fragment.app.Fragment

import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration
import com.velrotor.reader.base.modules.TabbarItem

import dk.velrotor.my_downloads.MyDownloadsFragment

import javax.inject.Inject

class MyDownloadsTabbarItem @Inject constructor() : TabbarItem.ModuleContainer() {
    /**
     * The downloaded issues, a new screen on each call; deeplinks are not used.
     */
    override fun handleUniverseClick(
        tabbarItemConfiguration: TabbarItemConfiguration,
        deeplinkMap: Map<String, String>
    ): Fragment = MyDownloadsFragment.newInstance(tabbarItemConfiguration.modules, tabbarItemConfiguration)
}
