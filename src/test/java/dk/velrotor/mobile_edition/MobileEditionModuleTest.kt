package dk.velrotor.mobile_edition

import android.app.Application
import android.view.View
import com.velrotor.reader.base.model.json.modules.MobileEditionModuleConfiguration
import com.velrotor.reader.base.modules.TestModuleContainer
import com.velrotor.reader.base.navigator.Navigator
import com.velrotor.reader.ui.LoginBuyActivity
import dk.velrotor.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MobileEditionModuleTest {

    private val standIn = StandIn()

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun `shows the newest issue's top story and its teasers by category, a teaser tap meets the sign-in gate`() {
        lateinit var module: MobileEditionModule
        val container = TestModuleContainer(mapOf("VLModuleMobileEdition" to {
            MobileEditionModule(standIn.openCatalogHelper, standIn.kioskRepository, standIn.teaserRepository).also { module = it }
        }))
        container.show(MobileEditionModuleConfiguration(listOf("newsdemo/CITY")).apply { type = "VLModuleMobileEdition" })
        standIn.waitFor { container.list.adapter?.itemCount == 1 }
        standIn.layout(container.list)

        val cover = standIn.views(container.list).first { it.id == R.id.cover_image_card }
        assertEquals(listOf("Tram line extension approved"), standIn.texts(cover, R.id.headline))
        assertEquals(listOf("Local", "Sport", "Culture"), standIn.texts(container.list, R.id.category))
        val headlines = standIn.texts(container.list, R.id.article_headline)
        assertEquals(3, headlines.size)
        assertEquals("New library opens its doors", headlines[2])

        // Not signed in: opening the teaser's issue goes to the sign-in screen for that issue.
        module.dialogHelper = standIn.dialogHelper
        standIn.views(container.list).filter { it.id == R.id.article_teaser }[1].performClick()
        val app = standIn.app
        standIn.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(LoginBuyActivity::class.java.name, started.component!!.className)
        assertEquals(1203, started.getIntExtra(Navigator.CATALOG, 0))
    }
}
