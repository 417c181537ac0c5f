/*
 * Builds the help tab's fragment on click, pointing it at the URL from the tab's configuration or,
 * when that URL is null, at the help_url string resource.
 */
package dk.velrotor.news_modules.tabbar

import androidx.fragment.app.Fragment

import com.velrotor.reader.Application
import com.velrotor.reader.R
import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration
import com.velrotor.reader.base.modules.TabbarItem

import dk.velrotor.news_modules.ui.HelpTabBarFragment

import javax.inject.Inject

class HelpTabbarItem @Inject constructor() : TabbarItem.ModuleContainer() {

    /**
     * deeplinkMap is part of the shared signature but is not read here.
     */
    override fun handleUniverseClick(
        tabbarItemConfiguration: TabbarItemConfiguration,
        deeplinkMap: Map<String, String>
    ): Fragment =
        HelpTabBarFragment.newInstance(
            tabbarItemConfiguration.url ?: Application.getVR().getString(
                R.string.help_url
            )
        )
}
