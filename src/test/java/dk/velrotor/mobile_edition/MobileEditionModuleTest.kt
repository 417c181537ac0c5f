/*
 * Covers MobileEditionModule and its teaser card helper. The first test shows the module for
 * newsdemo/CITY, lays it out at full height, and checks the cover card's headline, the category
 * headers and three teaser headlines. It then taps the second teaser while signed out and expects
 * LoginBuyActivity for catalog 1203. The second test binds one card twice in a row, first with an
 * HTML blurb and then with none. It waits for a task on AsyncTask's thread pool to finish and
 * checks that the content view stays hidden for the second teaser.
 */
package dk.velrotor.mobile_edition

import android.app.Application
import android.os.AsyncTask
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import com.velrotor.reader.base.model.Teaser
import com.velrotor.reader.base.model.json.modules.MobileEditionModuleConfiguration
import com.velrotor.reader.base.modules.TestModuleContainer
import com.velrotor.reader.base.navigator.Navigator
import com.velrotor.reader.ui.LoginBuyActivity
import dk.velrotor.ModuleFixture
import dk.velrotor.mobile_edition.cards.ArticleTeaserCardHelper
import dk.velrotor.mobile_edition.cards.TeaserCardViewHolder
import java.util.concurrent.ThreadPoolExecutor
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

    private val fixture = ModuleFixture()

    @After
    fun tearDown() = fixture.stop()

    @Test
    fun `shows the newest issue's top story and its teasers by category, a teaser tap meets the sign-in gate`() {
        // Captures the module the container's factory creates, so the test can set its
        // dialogHelper later.
        lateinit var module: MobileEditionModule
        val container = TestModuleContainer(mapOf("VLModuleMobileEdition" to {
            MobileEditionModule(fixture.openCatalogHelper, fixture.kioskRepository, fixture.teaserRepository).also { module = it }
        }))
        container.show(MobileEditionModuleConfiguration(listOf("newsdemo/CITY")).apply { type = "VLModuleMobileEdition" })
        fixture.waitFor { container.list.adapter?.itemCount == 1 }
        // Laying out at full height creates every row, so the view searches below see every card.
        fixture.layOutAtFullHeight(container.list)

        val cover = fixture.views(container.list).first { it.id == R.id.cover_image_card }
        assertEquals(listOf("Tram line extension approved"), fixture.texts(cover, R.id.headline))
        assertEquals(listOf("Local", "Sport", "Culture"), fixture.texts(container.list, R.id.category))
        val headlines = fixture.texts(container.list, R.id.article_headline)
        // Three article headlines appear across the categories, and the third is "New library
        // opens its doors".
        assertEquals(3, headlines.size)
        assertEquals("New library opens its doors", headlines[2])

        // Not signed in: opening the teaser's issue goes to the sign-in screen for that issue.
        module.dialogHelper = fixture.dialogHelper
        // Index 1 picks the second article_teaser view in view order.
        fixture.views(container.list).filter { it.id == R.id.article_teaser }[1].performClick()
        val app = fixture.app
        fixture.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(LoginBuyActivity::class.java.name, started.component!!.className)
        // The catalog extra under Navigator.CATALOG must be 1203; the default of 0 makes a missing
        // extra fail the test.
        assertEquals(1203, started.getIntExtra(Navigator.CATALOG, 0))
    }

    @Test
    fun `a card bound to the next teaser before the last blurb is parsed shows only the next teaser's`() {
        val helper = ArticleTeaserCardHelper(MobileEditionModule(fixture.openCatalogHelper, fixture.kioskRepository, fixture.teaserRepository))
        // The card is inflated with no parent, so it is a standalone view that only the helper
        // binds.
        val card = TeaserCardViewHolder(LayoutInflater.from(fixture.app).inflate(R.layout.teaser_item_text_only, null))
        // Every teaser shares catalog 1203 and the same ref and headline and differs only in its
        // blurb.
        fun teaser(blurb: String?) = Teaser("newsdemo", 1203, "c1203-1", "Headline", blurb, "Local", 1, "20261218", null, null, null)
        // The cast exposes completedTaskCount. Taking the count before binding lets the wait below
        // see a task on the pool finish after these two binds.
        val pool = AsyncTask.THREAD_POOL_EXECUTOR as ThreadPoolExecutor
        val parsed = pool.completedTaskCount

        helper.setupArticleCardView(teaser("<p>The earlier teaser's blurb</p>"), card)
        // The second bind comes straight after the first, before the first blurb's work can
        // finish, so the card is rebound while that work is still pending.
        helper.setupArticleCardView(teaser(null), card)
        fixture.waitFor { pool.completedTaskCount > parsed }
        // Idles the main looper so any result handed back from the pool is applied before the
        // check.
        shadowOf(Looper.getMainLooper()).idle()

        // The content view must be GONE: the second teaser has no blurb, and the first teaser's
        // result must not show on this card.
        assertEquals(View.GONE, card.mArticleContent!!.visibility)
    }
}
