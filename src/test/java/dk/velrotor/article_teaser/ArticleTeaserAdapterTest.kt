/*
 * Builds the real content API and teaser repository against a local content server and loads the
 * first provisional issue of newsdemo/CITY. It keeps only that issue's teasers that have an image
 * and feeds them to ArticleTeaserAdapter. Each card is created and bound by hand rather than by
 * layout. The test checks headlines, the page label, and that only the narrated teaser's card has
 * a play button and a duration. It then checks that a card tap reports the teaser's refID through
 * onItemSelected and that the play button passes the registered NarratedArticle to
 * launchAudioPlayback.
 */
package dk.velrotor.article_teaser

import android.app.Application
import android.content.res.Resources
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.model.NarratedArticle
import com.velrotor.reader.base.model.Teaser
import com.velrotor.reader.base.model.json.modules.ArticleTeaserModuleConfiguration
import com.velrotor.reader.base.network.OkHttpFactory
import com.velrotor.reader.base.network.api.ContentApi
import com.velrotor.reader.base.network.createApi
import com.velrotor.reader.base.network.repository.KioskRepository
import com.velrotor.reader.base.network.repository.TeaserRepository
import com.velrotor.reader.base.network.retrofitBuilder
import com.velrotor.reader.base.utils.VolatileResources
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.ContentServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArticleTeaserAdapterTest {

    private val server = ContentServer(File("stubs/server/data"), 0).start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun `the newest issue's teasers show as cards, a tap selects the article and the play button hands the narration on`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val vlResources = VolatileResources(app)
        // The lookup is overridden only for content_server, which resolves to this test's server
        // URL, while every other string still comes from the application's real resources.
        vlResources.resources = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
            override fun getString(id: Int): String =
                if (id == com.velrotor.reader.base.R.string.content_server) server.baseUrl else super.getString(id)
        }
        val appResources = AppResources(app, vlResources)
        // Setting the shared ContextHolder.instance makes any code that reads it see the
        // overridden resources rather than the defaults.
        ContextHolder.instance = ContextHolder(app, appResources, vlResources)
        // The Retrofit API is rooted at /api/content/ on the same server, so every repository
        // below talks only to that server.
        val contentApi = retrofitBuilder(OkHttpFactory.client, Moshi.Builder().build()).createApi<ContentApi>("${server.baseUrl}/api/content/")
        val teaserRepository = TeaserRepository(contentApi, appResources, DatabaseHelper.getDatabaseHelper())
        // runBlocking holds the test thread until both the issue and its teasers are loaded.
        val teasers = runBlocking {
            val newest = KioskRepository(contentApi, DatabaseHelper.getDatabaseHelper(), teaserRepository, appResources)
                .getProvisionalsCoroutine(arrayOf("newsdemo/CITY")).provisionalItems.first()
            // Teasers without an image are dropped, and the two headlines asserted below are the
            // ones that remain, in the order the repository returns them.
            teaserRepository.getTeasersCoroutine(newest.customer!!, newest.catalog).filter { it.hasImage() }
        }

        val selected = mutableListOf<String>()
        val played = mutableListOf<NarratedArticle>()
        val adapter = ArticleTeaserAdapter(object : ArticleTeaserAdapter.Interaction {
            override fun onItemSelected(position: Int, item: Teaser) { selected += item.refID }
            override fun launchAudioPlayback(narratedArticle: NarratedArticle) { played += narratedArticle }
        }, ArticleTeaserModuleConfiguration(titles = null))
        // The narration's title equals the second teaser's headline, and only that card is
        // expected to get a play button. Its duration value of 125 is expected to show as "2
        // minutes".
        val narration = NarratedArticle("City marathon draws record crowd", 125, "${server.baseUrl}/media/c1203-2.wav")
        adapter.registerListOfNarratedArticles(listOf(narration))
        // The list does not appear in itemCount at once, so the loop below idles the main looper
        // until itemCount reaches the teaser count or ten seconds pass.
        adapter.submitList(teasers.map { ArticleTeaserAdapter.FormattedTeaser(it) })
        val end = System.currentTimeMillis() + 10_000
        while (adapter.itemCount < teasers.size && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()

        // This parent exists only so holders can be created and bound. It is never measured or
        // attached, so the cards are bound views outside any window.
        val parent = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app) }
        val cards = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(parent, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
        }
        assertEquals(listOf("Tram line extension approved", "City marathon draws record crowd"),
            cards.map { it.findViewById<TextView>(R.id.article_teaser_headline).text.toString() })
        assertEquals("Page 3", cards[1].findViewById<TextView>(R.id.article_teaser_page_number).text.toString())
        // null means the card without a narration has no play view in its hierarchy at all, not
        // merely a hidden one.
        assertEquals(null, cards[0].findViewById<View>(R.id.play_narrated_article_teaser))
        assertEquals("2 minutes", cards[1].findViewById<TextView>(R.id.article_audio_duration_tv).text.toString())

        // The plain card tap must reach onItemSelected only, and the play tap must reach
        // launchAudioPlayback only, which the two list assertions check separately.
        cards[0].performClick()
        cards[1].findViewById<View>(R.id.play_narrated_article_teaser).performClick()
        assertEquals(listOf("c1203-1"), selected)
        assertEquals(listOf(narration), played)
    }
}
