package dk.velrotor.news_modules.tabbar

import androidx.fragment.app.Fragment

import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration
import com.velrotor.reader.base.modules.TabbarItem

import dk.velrotor.news_modules.ui.settings.SettingsTabBarFragment

import javax.inject.Inject

/**
 * Called when an item in the tabbar is clicked depending on if its a [TabbarItem.ModuleContainer], [TabbarItem.FullScreen] or [TabbarItem.External]
 * Will handle the click depending on its TabbarItem implementation
 */
class SettingsTabbarItem @Inject constructor() : TabbarItem.ModuleContainer() {
    /**
     * Always returns a new SettingsTabBarFragment; the configuration and deeplinks are ignored, so
     * per-tab settings such as url or modules have no effect here.
     */
    override fun handleUniverseClick(
        tabbarItemConfiguration: TabbarItemConfiguration,
        deeplinkMap: Map<String, String>
    ): Fragment = SettingsTabBarFragment()
}
