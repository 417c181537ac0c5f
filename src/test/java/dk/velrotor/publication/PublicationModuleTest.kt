/*
 * Shows a PublicationModule for one title in a TestModuleContainer backed by a ModuleFixture that
 * is stopped after each test. It checks the first issue cell's date label against replaced weekday
 * and month names, taps the second cell, and drives a refresh by calling onSwipeToRefresh
 * directly.
 */
package dk.velrotor.publication

import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrotor.reader.base.model.json.modules.PublicationModuleConfiguration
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
class PublicationModuleTest {

    private val fixture = ModuleFixture()

    @After
    fun tearDown() = fixture.stop()

    @Test
    fun `shows a grid of the title's issues dated with the app's day and month names, opens the one tapped, and reloads on a pull`() = with(fixture) {
        // Names as another language would give them
        stringArrays[R.array.weekdays] = Array(7) { "D${it + 1}" }
        // Entry i holds D(i+1) or M(i+1), so the expected label below, built from dayOfWeek.value
        // and monthValue, assumes the module reads index value minus one; for a Sunday the 5th in
        // March the label is D7 05 M3.
        stringArrays[R.array.month_short_names] = Array(12) { "M${it + 1}" }
        val module = PublicationModule(kioskRepository, openCatalogHelper)
        val container = TestModuleContainer(mapOf("VLModulePublication" to { module }))
        container.show(PublicationModuleConfiguration(showDate = true, titles = listOf("newsdemo/SUNDAY")).apply { type = "VLModulePublication" })
        module.withDialogs()
        waitFor { container.list.adapter?.itemCount == 1 }
        val grid = container.list.findViewById<RecyclerView>(R.id.rv_module_list_publication)
        // childCount counts only laid-out cells, so the layout is redone on each poll until both
        // issue cells are bound.
        waitFor { layOutAtPhoneSize(container.list); grid.childCount == 2 }

        val day = LocalDate.now().minusDays(3) // the newest Sunday Magazine
        val expected = "D${day.dayOfWeek.value} %02d M${day.monthValue}".format(day.dayOfMonth)
        assertEquals(expected, grid.getChildAt(0).findViewById<TextView>(R.id.tv_publication_date).text.toString())

        grid.getChildAt(1).findViewById<android.view.View>(R.id.publication_iv).performClick()
        assertOpened(3100)

        // A pull on the page reloads the grid, and the spinner stops
        container.refresh.isRefreshing = true
        // The spinner is raised by hand because no gesture ran; otherwise the wait below would
        // pass at once and prove nothing.
        module.onSwipeToRefresh()
        waitFor { !container.refresh.isRefreshing }
    }
}
