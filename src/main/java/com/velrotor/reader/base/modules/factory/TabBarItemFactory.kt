package com.velrotor.reader.base.modules.factory

import com.velrotor.reader.base.modules.TabbarItem
import javax.inject.Provider

/**
 * The tab bar items by configuration type. A type nothing is registered under is a configuration
 * error.
 */
class TabBarItemFactory {

    private val providers = mutableMapOf<String, Provider<TabbarItem>>()

    fun insertTabBarItem(type: String, provider: Provider<TabbarItem>) {
        providers[type] = provider
    }

    fun getTabBarItem(type: String): TabbarItem =
        providers[type]?.get() ?: throw IllegalArgumentException("No tab bar item for type $type")
}
