package com.velrotor.reader.base.modules.types

import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration

/**
 * Fills the title and the icon a tab's configuration leaves unset with the defaults of its type:
 * string "tabbar_title_<type>" and drawable "ic_tabbar_<type>", where the app has them.
 */
class DefaultTabBarUtil(
    private val appResources: AppResources,
    private val tabbarItemConfiguration: TabbarItemConfiguration
) {

    fun checkTabBar(): TabbarItemConfiguration = tabbarItemConfiguration.apply {
        if (tabbarTitle.isNullOrEmpty()) {
            resource("tabbar_title_$type", "string")?.let { tabbarTitle = appResources.getString(it) }
        }
        if (tabbarIcon.isNullOrEmpty() && resource("ic_tabbar_$type", "drawable") != null) {
            tabbarIcon = "ic_tabbar_$type"
        }
    }

    private fun resource(name: String, kind: String): Int? =
        appResources.getIdentifier(name, kind, appResources.packageName).takeIf { it != 0 }
}
