/*
 * Checks the app configuration in two ways: as loaded from the shipped file, and from an inline
 * JSON string assigned straight to AppConfig.config. The shipped case covers tab types and ids,
 * the first kiosk's regions and modules, the settings and the navigation order. The inline case
 * checks how UserConfig gathers titles from one kiosk or from all of them.
 */
package com.velrotor.reader.base.utils

import androidx.test.core.app.ApplicationProvider
import com.velrotor.reader.base.model.config.AppConfiguration
import com.velrotor.reader.base.model.json.configuration.CustomModuleConfiguration
import com.velrotor.reader.base.modules.types.TabbarItemType
import com.velrotor.reader.base.modules.types.VLModuleTypes
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppConfigTest {

    @Test
    fun `shipped configuration loads with every tab type and module type`() {
        // Every assertion below reads what this call leaves in AppConfig.config.
        AppConfig.load(ApplicationProvider.getApplicationContext())

        val tabs = AppConfig.config.tabbarConfiguration.tabbarItems
        assertEquals(TabbarItemType.values().map { it.type }.toSet(), tabs.map { it.type }.toSet())
        // Tab ids must run 1, 2, 3 … in listing order, with no gaps.
        assertEquals((1..tabs.size).toList(), tabs.map { it.tabbarId })
        val kiosk = tabs.first()
        assertEquals(2, kiosk.region!!.size)
        val modules = kiosk.pages!!.flatMap { it.modules!! }
        assertFalse(modules.any { it is CustomModuleConfiguration })
        // These module types are absent from the shipped kiosk pages; every other VLModuleTypes
        // value must appear at least once.
        val notShipped = setOf(VLModuleTypes.VLNarratedArticle, VLModuleTypes.VLPublications,
            VLModuleTypes.VLMyDownloads, VLModuleTypes.VLBookmarks, VLModuleTypes.CustomModule)
        assertEquals(VLModuleTypes.values().filter { it !in notShipped }.map { it.type }.toSet(),
            modules.map { it.type }.toSet())
        assertEquals(3, AppConfig.getConfig().settings.optJSONArray("consent_groups")!!.length())
        // The first navigation item's first key must be "tabbar", so the tab bar comes before any
        // other navigation group.
        assertEquals("tabbar", AppConfig.config.navigation.items.getJSONObject(0).names()!!.getString(0))
    }

    @Test
    fun `titles come from the first kiosk or from the whole configuration`() {
        // Three kiosks in all: two in the tab bar and one under "more"; the settings tab carries
        // no titles.
        AppConfig.config = AppConfiguration("""
            {"navigation": {"items": [
              {"tabbar": [
                {"type": "settings", "tabbar_id": 1},
                {"type": "kiosk", "tabbar_id": 2, "regions": [{"id": 1, "titles": ["a/ONE", "a/TWO"]}],
                 "modules": [{"type": "VLModuleSection", "titles": ["a/TWO", "a/THREE"]}]},
                {"type": "kiosk", "tabbar_id": 3, "modules": [{"type": "VLModuleMobileEdition", "titles": ["b/FOUR"]}]}]},
              {"more": [{"type": "kiosk", "regions": [{"id": 2, "titles": ["c/FIVE"]}]}]}]}}
        """)

        assertEquals(3, AppConfig.config.navigation.getItems("kiosk").size)
        // Only tabbar_id 2 counts here: region titles a/ONE and a/TWO, then module titles a/TWO
        // and a/THREE, with the repeated a/TWO kept once in first-seen order.
        assertArrayEquals(arrayOf("a/ONE", "a/TWO", "a/THREE"), UserConfig.getTitlesFromFirstKiosk())
        // Every kiosk in listing order: the first kiosk's three titles, b/FOUR from the second,
        // and c/FIVE from the one under "more".
        assertArrayEquals(arrayOf("a/ONE", "a/TWO", "a/THREE", "b/FOUR", "c/FIVE"), UserConfig.getAllTitles())
    }
}
