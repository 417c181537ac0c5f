/*
 * Opens a kiosk tab the way the tab bar does and counts what it shows. openKiosk sets the
 * process-wide ContextHolder and AppConfig, starts a KioskHost and registers the kiosk tab item in
 * a factory. It then lets NavigationManagerTabbar put the tab's fragment into the host's module
 * container. A configuration without pages yields a single BaseModuleContainer. One with pages
 * yields a ModulesPagesContainer whose tab layout lists the pages and whose child fragments hold
 * the first page's modules. Spacers serve as countable modules.
 */
package dk.velrotor.news_modules

import android.app.Application
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.json.configuration.PagesItemConfiguration
import com.velrotor.reader.base.model.json.configuration.RegionItemConfiguration
import com.velrotor.reader.base.model.json.configuration.TabbarConfiguration
import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration
import com.velrotor.reader.base.model.json.modules.SpacerModuleConfiguration
import com.velrotor.reader.base.modules.factory.TabBarItemFactory
import com.velrotor.reader.base.utils.AppConfig
import com.velrotor.reader.base.utils.VolatileResources
import dk.velrotor.news_modules.tabbar.KioskTabBarItem
import dk.velrotor.news_modules.tabbar.NavigationManagerTabbar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KioskTest {

    /**
     * Builds n spacer configurations with argument 10, each typed VLModuleSpacer, the key under
     * which HandBuiltComponent's view-model factory registers the spacer module.
     */
    private fun spacers(n: Int) = List(n) { SpacerModuleConfiguration(10).apply { type = "VLModuleSpacer" } }

    /** Opens the kiosk tab of this configuration as the tab bar does, through a tab item factory, and lets it settle. */
    private fun openKiosk(kiosk: TabbarItemConfiguration): KioskHost {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val resources = VolatileResources(app)
        // ContextHolder.instance is shared by the whole process, so it is set before the activity
        // starts and before any fragment reads appResources from it.
        ContextHolder.instance = ContextHolder(app, AppResources(app, resources), resources)
        AppConfig.load(app)
        val host = Robolectric.buildActivity(KioskHost::class.java).setup().get()
        val items = TabBarItemFactory().apply { insertTabBarItem("kiosk") { KioskTabBarItem() } }
        // The kiosk sits at order 0 in a one-item tab bar, with an empty deep-link map.
        NavigationManagerTabbar(host).handleNavigationLogicOnTabbarItem(items.getTabBarItem("kiosk"), kiosk, 0,
            TabbarConfiguration(listOf(kiosk)), host.supportFragmentManager, host, emptyMap())
        // Loading is not finished when the main looper first goes idle. So the looper is idled
        // twenty times with 50 ms sleeps in between, about one second in all.
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        return host
    }

    /**
     * Counts the adapter items of the container's module list, one per shown module; it throws if
     * the view or adapter is not there yet.
     */
    private fun BaseModuleContainer.shownModules() = requireView().findViewById<RecyclerView>(R.id.base_module_recycler_view).adapter!!.itemCount

    /**
     * One region over a single title, passed to both kiosk configurations.
     */
    private val region = RegionItemConfiguration(1, null, "All", listOf("newsdemo/CITY"), null, null, null, null)

    @Test
    fun `a kiosk without pages shows its modules on one page`() {
        val host = openKiosk(TabbarItemConfiguration("kiosk", null, listOf(region), spacers(3), null, null, 1, null, "News"))

        val page = host.supportFragmentManager.findFragmentById(R.id.module_container) as BaseModuleContainer
        // Three spacers in the configuration give three items in the list.
        assertEquals(3, page.shownModules())
    }

    @Test
    fun `a kiosk with pages shows one tab per page and the first page's modules`() {
        val pages = listOf(PagesItemConfiguration("Today", spacers(2)), PagesItemConfiguration("Archive", spacers(1)))
        val host = openKiosk(TabbarItemConfiguration("kiosk", pages, listOf(region), null, null, null, 1, null, "News"))

        val kiosk = host.supportFragmentManager.findFragmentById(R.id.module_container) as ModulesPagesContainer
        val tabs = kiosk.requireView().findViewById<TabLayout>(R.id.module_pages_tab_layout)
        assertEquals(listOf("Today", "Archive"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // single() also checks that exactly one BaseModuleContainer, the first page's, exists
        // among the child fragments at this point.
        val firstPage = kiosk.childFragmentManager.fragments.filterIsInstance<BaseModuleContainer>().single()
        assertEquals(2, firstPage.shownModules())
    }
}
