/*
 * Shows two section modules in one container, one for a title with no issues and one for a title
 * that has some, collecting the modules in the order the factory makes them. The test takes the
 * second as the one with issues, checks its newest issue and that one cell is laid out per section
 * page, then taps a cell.
 */
package dk.velrotor.section

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import com.velrotor.reader.base.model.json.modules.SectionModuleConfiguration
import com.velrotor.reader.base.modules.TestModuleContainer
import dk.velrotor.ModuleFixture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SectionModuleTest {

    private val fixture = ModuleFixture()

    @After
    fun tearDown() = fixture.stop()

    @Test
    fun `shows the newest issue's section pages and opens the issue there, while a title with no issues stays hidden`() = with(fixture) {
        val modules = mutableListOf<SectionModule>()
        val container = TestModuleContainer(mapOf("VLModuleSection" to { SectionModule(kioskRepository, openCatalogHelper).also { modules += it } }))
        fun config(title: String) = SectionModuleConfiguration(titles = listOf(title)).apply { type = "VLModuleSection" }
        container.show(config("newsdemo/NONE"), config("newsdemo/CITY"))
        modules.forEach { it.withDialogs() }
        // One card for two configurations: the module without issues is expected to give none, as
        // the visibility check below confirms.
        waitFor { container.list.adapter?.itemCount == 1 }
        layOutAtPhoneSize(container.list)

        val sections = container.list.findViewById<RecyclerView>(R.id.rv_section_module)
        val frontPages = modules[1].provisionalItem.frontPages
        assertEquals(1203, modules[1].provisionalItem.catalog)
        assertEquals(3, frontPages.size)
        // Layout is redone on each poll, since cells appear only after the section list is bound.
        waitFor { layOutAtPhoneSize(container.list); sections.childCount == frontPages.size }
        assertEquals(false, modules[0].isVisible())

        sections.getChildAt(1).performClick()
        assertOpened(1203)
    }
}
