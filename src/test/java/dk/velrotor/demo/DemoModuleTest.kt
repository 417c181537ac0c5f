/*
 * Shows DemoModule for the title newsdemo/CITY in a test container and waits until its single row
 * is laid out with a cover image drawn. It then checks that the chosen provisional is catalog
 * 1201, that the badge is visible, and that tapping the card opens 1201 through the fixture's
 * open-catalog helper.
 */
package dk.velrotor.demo

import android.app.Application
import android.view.View
import android.widget.ImageView
import com.velrotor.reader.base.model.json.modules.DemoModuleConfiguration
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
class DemoModuleTest {

    private val fixture = ModuleFixture()

    @After
    fun tearDown() = fixture.stop()

    @Test
    fun `shows the title's free sample issue with its badge and opens it on a tap`() = with(fixture) {
        val module = DemoModule(openCatalogHelper, kioskRepository)
        val container = TestModuleContainer(mapOf("VLModuleDemo" to { module }))
        container.show(DemoModuleConfiguration("newsdemo/CITY").apply { type = "VLModuleDemo" })
        module.withDialogs()
        waitFor { container.list.adapter?.itemCount == 1 }
        val cover = container.list.findViewById<ImageView>(R.id.demo_module_publication_image_view)
        // The cover drawable is set some time after the row exists, so the layout is repeated
        // inside the wait until the image view has a drawable.
        waitFor { layOutAtPhoneSize(container.list); cover.drawable != null }

        // demoProvisional is read straight from the module to check which issue it picked,
        // independent of what the views show.
        assertEquals(1201, module.demoProvisional!!.catalog)
        assertEquals(View.VISIBLE, container.list.findViewById<View>(R.id.demo_module_badge_view).visibility)
        container.list.findViewById<View>(R.id.demo_module_card).performClick()
        assertOpened(1201)
    }
}
