package dk.velrotor.news_modules.tabbar

import com.velrotor.reader.DebugSettingsActivity
import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration
import com.velrotor.reader.base.modules.TabbarItem

import javax.inject.Inject

/** The "debug" tab item: opens the debug settings full screen. */
class DebugTabbarItem @Inject constructor() : TabbarItem.FullScreen() {

    override fun handleFullScreenClick(tabbarItemConfiguration: TabbarItemConfiguration): Class<*> = DebugSettingsActivity::class.java
}
