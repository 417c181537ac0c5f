package dk.velrotor.news_modules.tabbar

import androidx.fragment.app.Fragment

import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration
import com.velrotor.reader.base.modules.TabbarItem

import dk.velrotor.bookmarks.BookmarksFragment

import javax.inject.Inject

class BookmarksTabbarItem @Inject constructor() : TabbarItem.ModuleContainer() {
    /**
     * Returns a new fragment on each call, given the tab's modules and configuration; deeplinks are not used.
     */
    override fun handleUniverseClick(
        tabbarItemConfiguration: TabbarItemConfiguration,
        deeplinkMap: Map<String, String>
    ): Fragment = BookmarksFragment.newInstance(tabbarItemConfiguration.modules, tabbarItemConfiguration)
}
