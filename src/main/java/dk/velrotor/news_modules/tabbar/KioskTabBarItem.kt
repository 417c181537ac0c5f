/*
 * Chooses the kiosk tab's container fragment from the shape of its configuration: a paged
 * container when pages are configured, otherwise a single module list.
 */
package dk.velrotor.news_modules.tabbar

import androidx.fragment.app.Fragment

import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration
import com.velrotor.reader.base.modules.TabbarItem

import dk.velrotor.news_modules.BaseModuleContainer
import dk.velrotor.news_modules.ModulesPagesContainer

import javax.inject.Inject

class KioskTabBarItem @Inject constructor() : TabbarItem.ModuleContainer() {
    override fun handleUniverseClick(
        tabbarItemConfiguration: TabbarItemConfiguration,
        deeplinkMap: Map<String, String>,
    ): Fragment = if (tabbarItemConfiguration.pages != null) {
        // Any non-null pages list, even an empty one, takes this branch and hands over the whole
        // configuration.
        ModulesPagesContainer.newInstance(
            tabbarItemConfiguration
        )
    } else {
        // region may be null or empty; either way firstOrNull yields null, and only the first
        // region is ever used.
        BaseModuleContainer.newInstance(
            modulesConfiguration = tabbarItemConfiguration.modules,
            regionItemConfiguration = tabbarItemConfiguration.region?.firstOrNull(),
            parentConfiguration = tabbarItemConfiguration
        )
    }
}
