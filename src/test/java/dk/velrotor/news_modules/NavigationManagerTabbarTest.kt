/*
 * Checks how NavigationManagerTabbar routes each kind of tab item against a six-tab bar in a
 * KioskHost. Full-screen items start an activity, external items start their intent, and a login
 * tab signs out while a user is signed in. At the menu position, module-container items show
 * MenuTabBarFragment, or the item's own fragment when openMoreMenuItemDirectly is set. The last
 * test recreates the host to show that the menu keeps its deep link and that MenuTabBarFragment
 * keeps or drops its last selection. open idles the main looper after every navigation.
 */
package dk.velrotor.news_modules

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.json.configuration.TabbarConfiguration
import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration
import com.velrotor.reader.base.modules.TabbarItem
import com.velrotor.reader.base.modules.factory.TabBarItemFactory
import com.velrotor.reader.base.utils.User
import com.velrotor.reader.base.utils.VolatileResources
import com.velrotor.reader.ui.LoginBuyActivity
import dk.velrotor.news_modules.tabbar.NavigationManagerTabbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationManagerTabbarTest {

    private lateinit var controller: ActivityController<KioskHost>
    private lateinit var host: KioskHost
    /**
     * Every module-container item returns this same fragment, so a test can compare by identity.
     */
    private val page = Fragment()
    /** A new item each time, as the factory's providers give them. */
    private fun pageTab() = object : TabbarItem.ModuleContainer() {
        override fun handleUniverseClick(tabbarItemConfiguration: TabbarItemConfiguration, deeplinkMap: Map<String, String>) = page
    }
    private val loginScreen = object : TabbarItem.FullScreen() {
        override fun handleFullScreenClick(tabbarItemConfiguration: TabbarItemConfiguration) = LoginBuyActivity::class.java
    }
    private val website = object : TabbarItem.External() {
        override fun handleExternalClick(tabbarItemConfiguration: TabbarItemConfiguration) = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/"))
    }
    /**
     * The title is the type and id joined; for example, tab("info", 5) has the title "info 5".
     */
    private fun tab(type: String, id: Int) = TabbarItemConfiguration(type, null, null, null, null, null, id, null, "$type $id")
    /**
     * Ids run 1 to 6 in order; the menu test expects two of these six tabs to land in its list.
     */
    private val tabs = TabbarConfiguration(listOf(tab("kiosk", 1), tab("info", 2), tab("web", 3), tab("loginbuy", 4), tab("info", 5), tab("web", 6)))

    private fun open(item: TabbarItem, type: String, order: Int, deeplinkMap: Map<String, String> = emptyMap()) {
        // The configuration gets id order + 1, so open(loginScreen, "loginbuy", 1) navigates with
        // tab("loginbuy", 2).
        NavigationManagerTabbar(host).handleNavigationLogicOnTabbarItem(item, tab(type, order + 1), order, tabs, host.supportFragmentManager, host, deeplinkMap)
        // Ten 30 ms sleeps, with the looper idled after each, let posted fragment transactions and
        // activity starts run.
        repeat(10) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idle() }
    }

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val resources = VolatileResources(app)
        ContextHolder.instance = ContextHolder(app, AppResources(app, resources), resources)
        // The controller is kept so the third test can recreate the activity.
        controller = Robolectric.buildActivity(KioskHost::class.java).setup()
        host = controller.get()
    }

    @Test
    fun `a tab opens its screen (login without buying) or its intent, and a signed-in login tab signs out`() {
        open(loginScreen, "loginbuy", 1)
        val login = shadowOf(host).nextStartedActivity
        assertEquals(LoginBuyActivity::class.java.name, login.component!!.className)
        // The default passed is true, so this passes only if the extra is present and false.
        assertFalse(login.getBooleanExtra(NavigationManagerTabbar.SUPPORTS_BUY, true))

        open(website, "web", 2)
        assertEquals(Uri.parse("https://example.com/"), shadowOf(host).nextStartedActivity.data)

        // Credentials are set only now, so the first login tab above ran signed out.
        User.setCredentials("reader", "secret")
        // The item is the web one but the type is loginbuy, and the outcome is a sign-out with no
        // activity started, so routing follows the configuration's type here.
        open(website, "loginbuy", 3)
        assertNull(shadowOf(host).nextStartedActivity)
        assertEquals(1, host.logouts)
    }

    @Test
    fun `the menu position lists the overflow tabs, or opens the tab itself when asked to directly`() {
        KioskHost.tabItems = TabBarItemFactory().apply { insertTabBarItem("info") { pageTab() } }
        open(pageTab(), "info", UniverseActivity.TOTAL_TAB_BAR_ITEMS)
        val menu = host.supportFragmentManager.findFragmentById(R.id.module_container) as MenuTabBarFragment
        val rows = menu.requireView().findViewById<RecyclerView>(R.id.rv_menu_tabbar).adapter!!
        assertEquals(2, rows.itemCount)

        // This is a global flag; the assert below shows that one navigation resets it to false.
        NavigationManagerTabbar.openMoreMenuItemDirectly = true
        open(pageTab(), "info", UniverseActivity.TOTAL_TAB_BAR_ITEMS)
        assertSame(page, host.supportFragmentManager.findFragmentById(R.id.module_container))
        assertFalse(NavigationManagerTabbar.openMoreMenuItemDirectly)
    }

    @Test
    fun `the menu hands its deep link on after the screen is made again, and a choice it may not keep forgets the kept one`() {
        val links = mutableListOf<Map<String, String>>()
        KioskHost.tabItems = TabBarItemFactory().apply {
            insertTabBarItem("info") { object : TabbarItem.ModuleContainer() {
                override fun handleUniverseClick(tabbarItemConfiguration: TabbarItemConfiguration, deeplinkMap: Map<String, String>) = page.also { links += deeplinkMap }
            } }
            insertTabBarItem("web") { website }
        }
        // The deep link is given to the menu opening, not to the item chosen from it later.
        open(pageTab(), "info", UniverseActivity.TOTAL_TAB_BAR_ITEMS, mapOf("goto" to "2"))
        // recreate destroys the old activity, so host is reassigned and the menu is looked up
        // again in the new fragment manager.
        host = controller.recreate().get()
        val menu = host.supportFragmentManager.findFragmentById(R.id.module_container) as MenuTabBarFragment

        // Choosing the info row runs that item from tabItems; links.single() below checks that the
        // kept deep link was handed over exactly once.
        menu.onItemSelected(0, tab("info", 5))
        assertEquals(mapOf("goto" to "2"), links.single())
        assertEquals("info", MenuTabBarFragment.lastTypeMenuTabBarElementSelected!!.type)
        menu.onItemSelected(1, tab("web", 6))
        // Choosing the external web row clears the kept selection.
        assertNull(MenuTabBarFragment.lastTypeMenuTabBarElementSelected)
    }
}
