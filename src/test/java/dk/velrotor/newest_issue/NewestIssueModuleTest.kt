/*
 * Drives a newest-issue module through a test module container, using the shared fixture's
 * repository, catalog helper and database. The container shows a configuration naming one title,
 * then the test polls until exactly one item with a non-empty title is bound. It checks the chosen
 * item's catalog, the title text, that the cover loads, and that tapping the cover opens that
 * catalog.
 */
package dk.velrotor.newest_issue

import android.app.Application
import android.widget.TextView
import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.model.json.modules.NewestIssueModuleConfiguration
import com.velrotor.reader.base.modules.TestModuleContainer
import com.velrotor.reader.base.view.AspectImageView
import dk.velrotor.ModuleFixture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewestIssueModuleTest {

    /**
     * Created per test instance; tearDown stops it after each test.
     */
    private val fixture = ModuleFixture()

    @After
    fun tearDown() = fixture.stop()

    @Test
    fun `shows the newest cover of its title with its date and opens that issue on a tap`() = with(fixture) {
        val module = NewestIssueModule(kioskRepository, openCatalogHelper, DatabaseHelper.getDatabaseHelper())
        // The map key is the same type string that is set on the configuration below.
        val container = TestModuleContainer(mapOf("VLModuleNewestIssue" to { module }))
        container.show(NewestIssueModuleConfiguration(null, null, null, null, enableNewBanner = true, mode = null,
            moduleSubTitle = null, moduleSubTitleColor = null, moduleSubTitleSize = null,
            titles = listOf("newsdemo/CITY")).apply { type = "VLModuleNewestIssue" })
        module.withDialogs()
        // Binding happens later, so the item count and the bound title text are polled rather than
        // read once.
        waitFor { container.list.adapter?.itemCount == 1 && container.list.findViewById<TextView>(R.id.newest_issue_title)?.text?.isNotEmpty() == true }

        assertEquals(1203, module.provisionalItem.catalog)
        val title = container.list.findViewById<TextView>(R.id.newest_issue_title).text.toString()
        // The bound title is the formatted publication date with only its first character
        // upper-cased.
        assertEquals(module.provisionalItem.formattedPublicationDate.replaceFirstChar { it.uppercase() }, title)
        val cover = container.list.findViewById<AspectImageView>(R.id.newest_issue_iv)
        waitFor { cover.drawable != null }

        cover.performClick()
        assertOpened(1203)
    }
}
