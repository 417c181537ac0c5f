package dk.velrotor.news_modules.tabbar

import androidx.fragment.app.Fragment

import com.velrotor.reader.Application
import com.velrotor.reader.R
import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration
import com.velrotor.reader.base.modules.TabbarItem

import dk.velrotor.news_modules.ui.InfoTabBarFragment

import javax.inject.Inject

/**
 * Called when an item in the tabbar is clicked depending on if its a [TabbarItem.ModuleContainer], [TabbarItem.FullScreen] or [TabbarItem.External]
 * Will handle the click depending on its TabbarItem implementation
 */
class InfoTabbarItem @Inject constructor() : TabbarItem.ModuleContainer() {
    /**
     * A null url in the tab configuration falls back to the info_url string resource; an empty
     * string is not null and is passed through unchanged.
     */
    override fun handleUniverseClick(
        tabbarItemConfiguration: TabbarItemConfiguration,
        deeplinkMap: Map<String, String>
    ): Fragment =
        InfoTabBarFragment.newInstance(
            tabbarItemConfiguration.url ?: Application.getVR().getString(
                R.string.info_url
            )
        )
}
