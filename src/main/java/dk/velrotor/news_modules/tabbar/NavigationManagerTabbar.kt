/*
 * Turns a tabbar click into either a fragment swap on the activity's fragment manager or a started
 * activity, chosen by the kind of TabbarItem and by whether the click came from the last tab slot.
 * Module containers are placed in module_container under the item's string form as tag, so a
 * fragment still held under that tag is put back. Full-screen items start an activity, and
 * external items start their intent or call back to log out. The last slot shows the menu fragment
 * instead, unless the shared openMoreMenuItemDirectly flag asks once for the item itself.
 */
package dk.velrotor.news_modules.tabbar

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.transition.MaterialFade
import com.google.android.material.transition.MaterialFadeThrough
import com.velrotor.reader.base.model.json.configuration.TabbarConfiguration
import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration
import com.velrotor.reader.base.modules.TabbarItem
import com.velrotor.reader.base.utils.User

import dk.velrotor.news_modules.MenuTabBarFragment
import dk.velrotor.news_modules.R
import dk.velrotor.news_modules.UniverseActivity

/**
 * interaction is the host callback, used only when the login tab of an external item is tapped
 * while a password is stored.
 */
class NavigationManagerTabbar(private val interaction: Navigation) {
    interface Navigation {
        fun onLogoutClicked()
    }

    /**
     * Builds a new fade on each call that animates only views with the listed ids; other views in
     * the incoming fragment appear without it.
     */
    @Synchronized
    private fun createTransition(): MaterialFade {
        @Suppress("UNUSED_VARIABLE")
        val materialFadeThrough = MaterialFadeThrough()
        val fadeToView = MaterialFade()

        fadeToView.addTarget(R.id.my_downloads_recycler_view)
        fadeToView.addTarget(R.id.live_feed_view_pager)
        fadeToView.addTarget(R.id.base_module_recycler_view)
        fadeToView.addTarget(R.id.rv_menu_tabbar)
        fadeToView.addTarget(R.id.audio_universe_recycler_view)
        fadeToView.addTarget(R.id.bookmarks_recycler_view)

        return fadeToView
    }

    @Synchronized
    fun handleNavigationLogicOnTabbarItem(
        tabbarItemfound: TabbarItem,
        tabbarItemConfiguration: TabbarItemConfiguration,
        menuItemOrder: Int,
        configuration: TabbarConfiguration,
        supportFragmentManager: FragmentManager,
        context: Context,
        deeplinkMap: Map<String, String>
    ) {
        // The item's fragment is built before the tag lookup, so handleUniverseClick runs on every
        // click, even when a tagged fragment is reused.
        if (tabbarItemfound is TabbarItem.ModuleContainer) {
            val fragment =
                tabbarItemfound.handleUniverseClick(tabbarItemConfiguration, deeplinkMap)
            fragment.enterTransition = createTransition()
            val fragmentByTag = supportFragmentManager.findFragmentByTag(tabbarItemfound.toString())
            if (fragmentByTag == null) {
                // In the last slot the menu fragment is stored under this item's tag, so a later
                // tap there finds the menu by tag and reuses it. If openMoreMenuItemDirectly is
                // set, the item's own fragment is shown instead.
                if (menuItemOrder == UniverseActivity.TOTAL_TAB_BAR_ITEMS && !openMoreMenuItemDirectly) {
                    val menuFragment =
                        MenuTabBarFragment.newInstance(
                            configuration, deeplinkMap
                        )
                    menuFragment.enterTransition = createTransition()
                    supportFragmentManager.beginTransaction().apply {
                        replace(
                            R.id.module_container, menuFragment, tabbarItemfound.toString()
                        )
                    }.commit()
                } else {
                    // Cleared on every container click that opens the item's own fragment, last
                    // slot or not, so a set flag affects one click only.
                    openMoreMenuItemDirectly = false
                    supportFragmentManager.beginTransaction().apply {
                        replace(
                            R.id.module_container, fragment, tabbarItemfound.toString()
                        )
                    }.commit()
                }
            } else {
                // The fragment already held under this tag is used again, and the one built above
                // is left unused.
                supportFragmentManager.beginTransaction().apply {
                    replace(
                        R.id.module_container, fragmentByTag, tabbarItemfound.toString()
                    )
                }.commit()
            }
        } else {
            /*
            not saving, full screens and external intents
             */
            if (tabbarItemfound is TabbarItem.FullScreen) {
                // Full-screen items in the last slot also show the menu, but without the fade
                // transition that the container branch sets.
                if (menuItemOrder == UniverseActivity.TOTAL_TAB_BAR_ITEMS) {
                    val menuFragment =
                        MenuTabBarFragment.newInstance(
                            configuration, deeplinkMap
                        )
                    supportFragmentManager.beginTransaction().apply {
                        replace(
                            R.id.module_container, menuFragment, tabbarItemfound.toString()
                        )
                    }.commit()
                } else {
                    Intent(
                        context, tabbarItemfound.handleFullScreenClick(tabbarItemConfiguration)
                    ).apply {
                        // Only the login tab type gets SUPPORTS_BUY set to false; other
                        // full-screen types start with no extra.
                        if (tabbarItemConfiguration.type == BAR_TITLE_LOGIN)
                            putExtra(SUPPORTS_BUY, false)
                        context.startActivity(this)
                    }
                }
            } else if (tabbarItemfound is TabbarItem.External) {
                if (menuItemOrder == UniverseActivity.TOTAL_TAB_BAR_ITEMS) {
                    val menuFragment =
                        MenuTabBarFragment.newInstance(
                            configuration, deeplinkMap
                        )
                    supportFragmentManager.beginTransaction().apply {
                        replace(
                            R.id.module_container, menuFragment, tabbarItemfound.toString()
                        )
                    }.commit()
                } else {
                    // For the login tab, a stored password of any length above zero, for example
                    // 6, goes to the logout callback instead of opening the external intent.
                    if (tabbarItemConfiguration.type == BAR_TITLE_LOGIN && User.getPassword()?.length!! > 0) {
                        interaction.onLogoutClicked()
                    } else {
                        context.startActivity(tabbarItemfound.handleExternalClick(tabbarItemConfiguration))
                    }
                }
            }
        }
    }

    companion object {
        const val BAR_TITLE_LOGIN = "loginbuy"
        const val SUPPORTS_BUY = "com.velrotor.areader.kiosk.supports_buy"

        /**
         * Shared by every instance of this class; read only in the container branch.
         */
        var openMoreMenuItemDirectly = false
    }
}
