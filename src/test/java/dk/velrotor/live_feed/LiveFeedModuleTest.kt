/*
 * Tests the live feed module, its worker and its tab pager against a local content server that
 * serves an RSS file and authentication endpoints. setUp points the content_server string at that
 * server, installs ContextHolder, initializes WorkManager and builds an AuthenticateManager for
 * the module to check accounts with. Four areas are covered: cards filtered by the configuration
 * and opened in LiveFeedDetailActivity with the list and position, the validation gate that sends
 * a signed-out user to LoginBuyActivity, LiveFeedWorker run directly into HolderResult, and
 * LiveFeedPagerAdapter splitting items by category. tearDown clears the credentials one test sets
 * and stops the server.
 */
package dk.velrotor.live_feed

import android.app.Application
import android.content.res.Resources
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import com.squareup.moshi.Moshi
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.authenticate.AuthenticateApi
import com.velrotor.reader.base.authenticate.AuthenticateManager
import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.model.FullRSS
import com.velrotor.reader.base.model.json.modules.LiveFeedModuleConfiguration
import com.velrotor.reader.base.modules.TestModuleContainer
import com.velrotor.reader.base.navigator.Navigator
import com.velrotor.reader.base.network.OkHttpFactory
import com.velrotor.reader.base.network.api.ContentApi
import com.velrotor.reader.base.network.createApi
import com.velrotor.reader.base.network.repository.KioskRepository
import com.velrotor.reader.base.network.repository.TeaserRepository
import com.velrotor.reader.base.network.retrofitBuilder
import com.velrotor.reader.base.preferences.UserPreferences
import com.velrotor.reader.base.utils.User
import com.velrotor.reader.base.utils.VolatileResources
import com.velrotor.reader.login.StandardAuthenticationProvider
import com.velrotor.reader.ui.LoginBuyActivity
import dk.velrotor.live_feed.job.LiveFeedWorker
import dk.velrotor.live_feed.tabbaritem.LiveFeedContentFragment
import dk.velrotor.live_feed.tabbaritem.LiveFeedDetailActivity
import dk.velrotor.live_feed.tabbaritem.LiveFeedPagerAdapter
import dk.velrotor.live_feed.util.HolderResult
import java.io.File
import java.lang.reflect.Proxy
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.ContentServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveFeedModuleTest {

    private val server = ContentServer(File("stubs/server/data"), 0).start()
    /**
     * Every test reads this same feed, so the module, the worker, FullRSS and the pager all see
     * the same items.
     */
    private val feed = "${server.baseUrl}/rss/news.xml"
    private lateinit var app: Application
    private lateinit var authenticateManager: AuthenticateManager

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        val vlResources = VolatileResources(app)
        // Only content_server is redirected, to this test's server; every other string still comes
        // from the real resources.
        vlResources.resources = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
            override fun getString(id: Int): String =
                if (id == com.velrotor.reader.base.R.string.content_server) server.baseUrl else super.getString(id)
        }
        val appResources = AppResources(app, vlResources)
        ContextHolder.instance = ContextHolder(app, appResources, vlResources)
        // WorkManager.initialize throws IllegalStateException if WorkManager is already
        // initialized in the process, so runCatching lets setUp run before every test.
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
        val retrofit = retrofitBuilder(OkHttpFactory.client, Moshi.Builder().build())
        val contentApi = retrofit.createApi<ContentApi>("${server.baseUrl}/api/content/")
        val kiosk = KioskRepository(contentApi, DatabaseHelper.getDatabaseHelper(),
            TeaserRepository(contentApi, appResources, DatabaseHelper.getDatabaseHelper()), appResources)
        // The manager uses the content API for its kiosk repository and /api/auth/ for sign-in,
        // with the standard authentication provider set before any card can be tapped.
        authenticateManager = AuthenticateManager(retrofit.createApi<AuthenticateApi>("${server.baseUrl}/api/auth/"),
            kiosk, Navigator(app), UserPreferences(), appResources).apply { setAuthProvider(StandardAuthenticationProvider()) }
    }

    @After
    fun tearDown() {
        // Resets the credentials set in the validation test.
        User.setCredentials("", "")
        server.stop()
    }

    /**
     * Checks the condition, then sleeps 20 ms and idles the main looper so posted work can run,
     * repeating until it holds. check() throws IllegalStateException once ten seconds have passed.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The module's feed cards, after the container shows the module with the given configuration. */
    private fun showCards(configuration: LiveFeedModuleConfiguration): List<android.view.View> {
        // The factory builds a fresh module and gives it the shared authenticateManager before the
        // container shows it.
        val container = TestModuleContainer(mapOf("VLModuleLiveFeed" to {
            LiveFeedModule(Navigator(app)).also { it.authenticateManager = authenticateManager }
        }))
        container.show(configuration.apply { type = "VLModuleLiveFeed" })
        // The container holds the module as one row, and the feed cards live in a nested
        // RecyclerView inside that row's holder.
        waitFor { container.list.adapter?.itemCount == 1 }
        val adapter = container.list.adapter!!
        // The row's holder is created and bound by hand, so the nested list gets its adapter
        // without measuring the container.
        val holder = adapter.createViewHolder(container.list, adapter.getItemViewType(0)) as LiveFeedViewHolder
        @Suppress("UNCHECKED_CAST")
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, 0)
        val cards = holder.recyclerView.adapter!!
        // The nested adapter fills only after the feed loads, so the wait ends once it has at
        // least one card.
        waitFor { cards.itemCount > 0 }
        return (0 until cards.itemCount).map { position ->
            cards.createViewHolder(holder.recyclerView, 0).also {
                @Suppress("UNCHECKED_CAST")
                (cards as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(it, position)
            }.itemView
        }
    }

    @Test
    fun `the module shows the feed's items of its category, a tap opens the reader at that item`() {
        // Configured with "sport" as the first value and the feed URL. The three expected
        // headlines are the cards this configuration produces.
        val cards = showCards(LiveFeedModuleConfiguration("sport", null, null, feed, null))

        assertEquals(listOf("City marathon draws record crowd", "Sailing regatta put off by storm", "Derby ends in a draw"),
            cards.map { it.findViewById<TextView>(R.id.rss_headline).text.toString() })

        cards[1].performClick()
        // nextStartedActivity removes the most recent started intent from the shadow application,
        // so each intent can be consumed only once.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(LiveFeedDetailActivity::class.java.name, started.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val items = started.getSerializableExtra("extra_rss_list") as List<FullRSS>
        // position_livefeed_clicked indexes into extra_rss_list. Tapping card 1 must select
        // "Sailing regatta put off by storm", and a missing extra gives -1, which makes the lookup
        // throw.
        assertEquals("Sailing regatta put off by storm", items[started.getIntExtra("position_livefeed_clicked", -1)].title)
    }

    @Test
    fun `with validation an item opens only for an accepted account, a signed-out user gets the sign-in screen`() {
        // The last value, true, turns on validation, and the first value is null here.
        val cards = showCards(LiveFeedModuleConfiguration(null, null, null, feed, true))

        cards[0].performClick()
        // The account check completes after the tap returns, so the test waits until some activity
        // has been started.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(LoginBuyActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Once the sign-in intent is consumed, none is left, so the signed-out tap did not also
        // open the detail screen.
        assertNull(shadowOf(app).nextStartedActivity)

        // With credentials set, the same card's tap must now open the detail screen instead of the
        // sign-in screen.
        User.setCredentials("reader", "secret")
        cards[0].performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(LiveFeedDetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun `the worker fetches the feed into the shared results, and fails on an unreachable feed`() {
        // Parameters as WorkManager gives them; the worker reads only its input data.
        fun <T> unused(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })
        fun work(url: String): ListenableWorker.Result {
            // The input data carries the feed URL under LiveFeedModule.URL_LIVE_FEED_SELECTED, and
            // the executor runs each task at once on the calling thread.
            val parameters = WorkerParameters(UUID.randomUUID(), Data.Builder().putString(LiveFeedModule.URL_LIVE_FEED_SELECTED, url).build(),
                emptyList(), WorkerParameters.RuntimeExtras(), 0, { it.run() }, unused(TaskExecutor::class.java),
                WorkerFactory.getDefaultWorkerFactory(), unused(ProgressUpdater::class.java), unused(ForegroundUpdater::class.java))
            // doWork is called directly and synchronously, so its Result is available as soon as
            // it returns.
            return LiveFeedWorker(app, parameters).doWork()
        }
        // Clears the shared holder first, so the assertion below sees only this run's items.
        HolderResult.cleanItems()

        assertEquals(ListenableWorker.Result.success(), work(feed))
        // The holder must equal exactly what FullRSS parses directly from the same feed.
        assertEquals(FullRSS.getFullRSSItems(feed).fullRSSItems, HolderResult.getItems())
        // The server does not serve none.xml, and the worker must return failure for it rather
        // than throw.
        assertEquals(ListenableWorker.Result.failure(), work("${server.baseUrl}/rss/none.xml"))
    }

    @Test
    fun `the live-feed tab has a page per category, each listing that category's items`() {
        val items = FullRSS.getFullRSSItems(feed).fullRSSItems
        // The pager is given the fragment manager of a fully set-up FragmentActivity.
        val pager = LiveFeedPagerAdapter(Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager)
        pager.setList(items)

        // Page titles must be "Local", "Sport" and "Culture", in that order, one page per
        // category.
        assertEquals(listOf("Local", "Sport", "Culture"), (0 until pager.count).map { pager.getPageTitle(it) })
        @Suppress("UNCHECKED_CAST")
        val sport = pager.getItem(1).requireArguments().getSerializable(LiveFeedContentFragment.ITEMS) as List<FullRSS>
        assertEquals(items.filter { it.category == "Sport" }, sport)
    }
}
