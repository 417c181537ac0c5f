/*
 * Runs the archive teaser module end to end inside a test container. The module is built over an
 * ArchiveTeaserRepository that reads the fixture's content API and is shown for a city region with
 * the values "1,5,10" and "3". The test waits for the module's single row and then for its inner
 * list to hold two items. It checks that the item labels are the years one and five before today,
 * and that tapping the second item opens catalog 1000.
 */
package dk.velrotor.archive_teaser

import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrotor.reader.base.model.json.configuration.RegionItemConfiguration
import com.velrotor.reader.base.model.json.modules.ArchiveTeaserModuleConfiguration
import com.velrotor.reader.base.modules.TestModuleContainer
import dk.velrotor.ModuleFixture
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArchiveTeaserModuleTest {

    /**
     * JUnit makes a new test-class instance, and so a new fixture, for every test method, and
     * tearDown stops it afterwards.
     */
    private val fixture = ModuleFixture()

    @After
    fun tearDown() = fixture.stop()

    @Test
    fun `shows the same day in earlier years labelled by year, leaves out a year without an issue, opens the one tapped`() = with(fixture) {
        val module = ArchiveTeaserModule(ArchiveTeaserRepository(contentApi), openCatalogHelper)
        val container = TestModuleContainer(mapOf("VLModuleArchiveTeaser" to { module }))
        container.show(ArchiveTeaserModuleConfiguration("1,5,10", "3").apply { type = "VLModuleArchiveTeaser" },
            region = RegionItemConfiguration(1, null, "City", listOf("newsdemo/CITY"), null, null, null, null))
        module.withDialogs()
        waitFor { container.list.adapter?.itemCount == 1 }
        val row = container.list.findViewById<RecyclerView>(R.id.rv_archive_teaser)
        // A RecyclerView creates child views only during layout, so the layout is repeated inside
        // the wait until both items exist.
        waitFor { layOutAtPhoneSize(container.list); row.childCount == 2 }

        val years = (0 until 2).map { row.getChildAt(it).findViewById<TextView>(R.id.archive_teaser_item_year).text.toString() }
        // The expected labels come from today's date, so the test holds in any year: if the
        // current year is Y, the labels must be Y-1 and Y-5.
        assertEquals(listOf(1L, 5L).map { LocalDate.now().minusYears(it).year.toString() }, years)

        row.getChildAt(1).performClick()
        assertOpened(1000)
    }
}
