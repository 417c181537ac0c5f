/*
 * Opens the web view tab by passing its module list and the full tab configuration to
 * WebViewModuleContainer; unlike the kiosk tab, no region is passed.
 */
package dk.velrotor.news_modules.tabbar

import androidx.fragment.app.Fragment

import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration
import com.velrotor.reader.base.modules.TabbarItem

import dk.velrotor.webview.WebViewModuleContainer

import javax.inject.Inject

class WebViewTabbarItem @Inject constructor() : TabbarItem.ModuleContainer() {
    override fun handleUniverseClick(
        tabbarItemConfiguration: TabbarItemConfiguration,
        deeplinkMap: Map<String, String>,
    ): Fragment = WebViewModuleContainer.newInstance(
        modulesConfiguration = tabbarItemConfiguration.modules,
        parentConfiguration = tabbarItemConfiguration,
    )
}
