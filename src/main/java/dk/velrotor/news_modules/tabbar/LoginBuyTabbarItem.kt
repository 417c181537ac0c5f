package dk.velrotor.news_modules.tabbar

import android.content.Intent

import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration
import com.velrotor.reader.base.modules.TabbarItem
import com.velrotor.reader.ui.LoginBuyActivity

import javax.inject.Inject

/**
 * Opens the sign-in screen without an issue to buy. While signed in, the tab bar turns the click
 * into sign-out instead (NavigationManagerTabbar).
 */
class LoginBuyTabbarItem @Inject constructor() : TabbarItem.External() {

    override fun handleExternalClick(tabbarItemConfiguration: TabbarItemConfiguration): Intent =
        Intent(ContextHolder.instance.context, LoginBuyActivity::class.java)
            .putExtra(NavigationManagerTabbar.SUPPORTS_BUY, false)
}
