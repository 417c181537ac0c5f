/*
 * Reads tab bar and module configuration JSON through Moshi with ModuleConfigurationParser
 * registered, which picks a module configuration class from each module's "type" key. The tests
 * cover known module types and the defaults for keys left out. They also cover unknown types
 * falling back to CustomModuleConfiguration, and modules written back to JSON and read again.
 */
package com.velrotor.reader.base.model.parser

import com.squareup.moshi.Moshi
import com.velrotor.reader.base.model.json.configuration.CustomModuleConfiguration
import com.velrotor.reader.base.model.json.configuration.TabbarConfiguration
import com.velrotor.reader.base.model.json.modules.DemoModuleConfiguration
import com.velrotor.reader.base.model.json.modules.LiveFeedModuleConfiguration
import com.velrotor.reader.base.model.json.modules.ModuleItemConfiguration
import com.velrotor.reader.base.model.json.modules.SectionModuleConfiguration
import com.velrotor.reader.base.model.json.modules.SpacerModuleConfiguration
import com.velrotor.reader.base.model.json.modules.WebviewModuleConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ModuleConfigurationParserTest {

    /**
     * Registering the parser lets adapters from this Moshi instance handle ModuleItemConfiguration
     * by its type key, which the round-trip test relies on.
     */
    private val moshi = Moshi.Builder().add(ModuleConfigurationParser()).build()

    /**
     * Wraps the given module JSON objects in a single "bookmarks" tab and returns that tab's
     * parsed modules in order. Each string must be a complete JSON object, since they are only
     * joined with commas.
     */
    private fun modules(vararg json: String): List<ModuleItemConfiguration> =
        moshi.adapter(TabbarConfiguration::class.java)
            .fromJson("""{"tabbar":[{"type":"bookmarks","modules":[${json.joinToString()}]}]}""")!!
            .tabbarItems[0].modules!!

    @Test
    fun `tab bar with kiosk pages, regions and several module types`() {
        val json = """
            {"tabbar": [
              {"type": "kiosk", "tabbar_id": 1, "tabbar_title": "News", "tabbar_icon": "ic_news",
               "regions": [{"id": 10, "title": "Main", "titles": ["customer/A", "customer/B"],
                            "audio": {"directory": "pods", "file_name": "list.json"}}],
               "infoButton": {"shortcutToTabbarType": "settings", "icon": "ic_info"},
               "pages": [{"title": "Front", "modules": [
                   {"type": "VLModuleSpacer", "size": 24},
                   {"type": "VLModuleSection", "moduleTitle": "Sections", "titles": ["customer/A"],
                    "showFirstSection": false, "moduleTitleSize": 22.5, "hideOnPhone": true},
                   {"type": "VLModuleWebView", "url": "http://localhost/x", "openInternally": false}]}]},
              {"type": "settings", "tabbar_id": 2, "show_in_menu": false},
              {"type": "livefeed", "tabbar_id": 3, "modules": [
                   {"type": "VLModuleLiveFeed", "rss_url": "http://localhost/rss", "numberOfRows": 2,
                    "extra": {"k": "v"}}]}
            ], "extra": {"brand": "x"}}
        """
        val config = moshi.adapter(TabbarConfiguration::class.java).fromJson(json)!!

        // A top-level "extra" object is kept as a map from its keys to its values.
        assertEquals(mapOf("brand" to "x"), config.extra)
        val (kiosk, settings, liveFeed) = config.tabbarItems
        assertEquals("kiosk", kiosk.type)
        assertEquals(1, kiosk.tabbarId)
        // show_in_menu is absent from the kiosk tab yet true, so it defaults to true; the settings
        // tab sets it false.
        assertTrue(kiosk.show_in_menu)
        // "regions" fills region and its "titles" fills listOfTitles; the audio key "file_name"
        // fills filename.
        assertEquals(listOf("customer/A", "customer/B"), kiosk.region!![0].listOfTitles)
        assertEquals("list.json", kiosk.region!![0].audio!!.filename)
        assertEquals("settings", kiosk.infoButton!!.shortcutToTabbarType)
        val page = kiosk.pages!![0]
        assertEquals("Front", page.pageBarTitle)

        // Modules keep their JSON order, so destructuring gives the spacer, the section and the
        // web view.
        val (spacer, section, web) = page.modules!!
        assertEquals(24, (spacer as SpacerModuleConfiguration).size)
        assertEquals("VLModuleSpacer", spacer.type)
        section as SectionModuleConfiguration
        assertEquals("Sections", section.moduleTitle)
        assertEquals(listOf("customer/A"), section.titles)
        assertFalse(section.showFirstSection)
        // disableAutoHide and numberOfRows are not in the JSON, so these lines check their
        // defaults, true and 1.
        assertTrue(section.disableAutoHide)
        assertEquals(22.5f, section.moduleTitleSize)
        assertTrue(section.hideOnPhone)
        assertEquals(1, section.numberOfRows)
        web as WebviewModuleConfiguration
        assertEquals("http://localhost/x", web.url)
        assertFalse(web.openInternally)

        assertFalse(settings.show_in_menu)
        // A tab without "pages" gives null, not an empty list.
        assertNull(settings.pages)
        val feed = liveFeed.modules!!.single() as LiveFeedModuleConfiguration
        assertEquals("http://localhost/rss", feed.rssUrl)
        assertEquals(2, feed.numberOfRows)
        assertEquals(mapOf("k" to "v"), feed.extra)
    }

    @Test
    fun `unknown module type gives a custom configuration with its type and values`() {
        // An unknown type such as MyOwnModule does not fail: the module keeps its type, and its
        // other keys become raw values.
        val custom = modules("""{"type": "MyOwnModule", "colour": "red"}""").single()

        custom as CustomModuleConfiguration
        assertEquals("MyOwnModule", custom.type)
        assertEquals("red", custom.values["colour"])
    }

    @Test
    fun `demo module keeps the keys it was given and defaults the rest`() {
        val (given, bare) = modules(
            """{"type": "VLModuleDemo", "demoTitle": "Sample", "moduleTitle": "Try it",
                "moduleBackgroundColor": "#ffffff", "extra": {"a": 1}}""",
            """{"type": "VLModuleDemo", "showBanner": false}"""
        ).map { it as DemoModuleConfiguration }

        assertEquals("VLModuleDemo", given.type)
        assertEquals("Sample", given.demoTitle)
        // showBanner is absent here yet true, while the bare module sets it to false.
        assertTrue(given.showBanner)
        assertEquals("Try it", given.moduleTitle)
        assertEquals("#ffffff", given.moduleBackgroundColor)
        // Moshi reads untyped JSON numbers as Double, so 1 comes back as 1.0.
        assertEquals(mapOf("a" to 1.0), given.extra)
        assertNull(given.moduleItemHeadlineColor)

        assertEquals("VLModuleDemo", bare.type)
        assertFalse(bare.showBanner)
        assertNull(bare.demoTitle)
        assertNull(bare.moduleTitle)
    }

    @Test
    fun `module configurations written out read back as the same modules`() {
        val adapter = moshi.adapter(ModuleItemConfiguration::class.java)
        // Each parsed module is written back through the ModuleItemConfiguration adapter, and the
        // resulting strings are then parsed again by the modules helper.
        val written = modules("""{"type": "VLModuleSpacer", "size": 24, "moduleTitle": "Gap"}""", """{"type": "MyOwnModule", "colour": "red"}""")
            .map { adapter.toJson(it) }
        val (spacer, custom) = modules(*written.toTypedArray())
        assertEquals(24, (spacer as SpacerModuleConfiguration).size)
        // A spacer's moduleTitle survives the round trip alongside its size.
        assertEquals("Gap", spacer.moduleTitle)
        // The custom module's raw values are written out and read back, so its colour is kept.
        assertEquals("red", (custom as CustomModuleConfiguration).values["colour"])
    }
}
