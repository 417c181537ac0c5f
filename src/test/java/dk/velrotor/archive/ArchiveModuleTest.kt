/*
 * Runs the archive module inside a TestModuleContainer against the fixture's content server. One
 * test pages back through recent issues and taps one; the other checks which days the date picker
 * allows. The shared show step builds the module as the app's component does, shows it for one
 * region, installs the dialog helper that fails on any dialog, and lays the list out once the
 * module's row exists. Each test then waits on the inner grid or on the module's dates.
 */
package dk.velrotor.archive

import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.velrotor.reader.base.model.json.configuration.RegionItemConfiguration
import com.velrotor.reader.base.model.json.modules.ArchiveModuleConfiguration
import com.velrotor.reader.base.modules.TestModuleContainer
import com.velrotor.reader.base.preferences.UserPreferences
import dk.velrotor.ModuleFixture
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArchiveModuleTest {

    private val fixture = ModuleFixture()
    private val city = RegionItemConfiguration(1, null, "City", listOf("newsdemo/CITY"), null, null, null, null)

    /**
     * Each test gets its own fixture and server, since JUnit makes a new instance per test;
     * stopping here frees that server.
     */
    @After
    fun tearDown() = fixture.stop()

    private fun show(maximumDays: Int?): Pair<TestModuleContainer, ArchiveModule> = with(fixture) {
        // As the app's component builds it
        val module = ArchiveModule_Factory.newInstance(kioskRepository, openCatalogHelper)
        ArchiveModule_MembersInjector.injectUserPreferences(module, UserPreferences())
        val container = TestModuleContainer(mapOf("VLModuleArchive" to { module }))
        container.show(ArchiveModuleConfiguration(true, maximumDays).apply { type = "VLModuleArchive" }, region = city)
        // This comes after show, as withDialogs requires, so any dialog the module asks for fails
        // the test.
        module.withDialogs()
        // The container's list holds the module as a single row, so wait for that row before
        // laying out so it is made and bound.
        waitFor { container.list.adapter?.itemCount == 1 }
        layOutAtPhoneSize(container.list)
        container to module
    }

    @Test
    fun `lists the issues of the last days and pages further back at the end of the list, a tap opens one`() = with(fixture) {
        // With maximumDays 2 the first page holds one issue, today's, and each wait below counts
        // one more issue per page.
        val (container, _) = show(maximumDays = 2)
        val grid = container.list.findViewById<RecyclerView>(R.id.archive_recycler_view)
        waitFor { grid.adapter?.itemCount == 1 }

        // Each scroll that reaches the end loads the issues before the oldest shown
        grid.smoothScrollBy(0, 10)
        waitFor { grid.adapter?.itemCount == 2 }
        grid.smoothScrollBy(0, 10)
        waitFor { grid.adapter?.itemCount == 3 }
        val dates = (0 until 3).map { (grid.adapter as ArchiveModuleAdapter).currentList[it].publicationDate }
        // Newest first: index 0 is today, 1 is yesterday and 2 is two days back, all as ISO dates.
        assertEquals((0L..2L).map { LocalDate.now().minusDays(it).toString() }, dates)

        // Lay out again until all three rows are attached; the third child is the oldest issue.
        waitFor { layOutAtPhoneSize(container.list); grid.childCount == 3 }
        grid.getChildAt(2).findViewById<android.view.View>(R.id.archive_item_iv).performClick()
        assertOpened(1201)
    }

    @Test
    fun `the date picker offers only the days between the title's first issue and today`() = with(fixture) {
        val (container, module) = show(maximumDays = null)
        waitFor { module.latestDateToSearch.isNotEmpty() }
        container.list.findViewById<TextView>(R.id.archive_date_picker_button).performClick()
        waitFor { container.childFragmentManager.fragments.any { it is MaterialDatePicker<*> } }

        val picker = container.childFragmentManager.fragments.first { it is MaterialDatePicker<*> }
        val validator = picker.requireArguments().getParcelable<CalendarConstraints>("CALENDAR_CONSTRAINTS_KEY")!!.dateValidator
        fun day(date: LocalDate) = date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() // the picker's days
        val first = LocalDate.parse(module.earliestDateToSearch) // the issue five years back
        assertEquals(LocalDate.now().minusYears(5), first)
        // The day before the first issue is refused, the day after it and today are allowed, and
        // tomorrow is refused.
        assertEquals(listOf(false, true, true, false),
            listOf(first.minusDays(1), first.plusDays(1), LocalDate.now(), LocalDate.now().plusDays(1)).map { validator.isValid(day(it)) })
    }
}
