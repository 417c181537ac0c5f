/*
 * Drives the reader screens on a real downloaded issue. Setup fetches the provisional item for
 * newsdemo catalog 1203 from a local ContentServer, downloads it with DownloadManager and reads
 * the stored Catalog back. The tests open test subclasses of the reader activities whose inject()
 * does nothing and which set the app theme before onCreate. They check which page the spread
 * reader shows, the result round trip with the pages overview, and how an article is shared by
 * e-mail and by link.
 */
package com.velrotor.reader.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Looper
import android.view.Menu
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.squareup.moshi.Moshi
import com.velrotor.reader.DynamicActivity
import com.velrotor.reader.R
import com.velrotor.reader.SpreadActivity
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.model.Catalog
import com.velrotor.reader.base.navigator.Navigator
import com.velrotor.reader.base.network.DownloadManager
import com.velrotor.reader.base.network.OkHttpFactory
import com.velrotor.reader.base.network.api.ContentApi
import com.velrotor.reader.base.network.createApi
import com.velrotor.reader.base.network.retrofitBuilder
import com.velrotor.reader.base.utils.VolatileResources
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.ContentServer

// The screens without the Hilt component (it lands last): the same classes, not injected.
class TestSpreadActivity : SpreadActivity() {
    /**
     * Does nothing, so the activity runs without its dependencies being injected.
     */
    override fun inject() {}
    /**
     * The also block calls setTheme before super.onCreate, so views inflated during creation use
     * the app theme; the same bundle is passed on unchanged.
     */
    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState.also { setTheme(R.style.AppTheme) })
}

class TestPagesOverviewActivity : PagesOverviewActivity() {
    override fun inject() {}
    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState.also { setTheme(R.style.AppTheme) })
}

class TestDynamicActivity : DynamicActivity() {
    override fun inject() {}
    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState.also { setTheme(R.style.AppTheme) })
}

/** The reader screens on an issue downloaded from the content-server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReaderScreensTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Started when the test instance is created and stopped in tearDown.
     */
    private val server = ContentServer(File("stubs/server/data"), 0).start()
    private lateinit var catalog: Catalog
    private lateinit var issueIntent: Intent

    @Before
    fun setUp() {
        val vlResources = VolatileResources(app)
        // Answers R.string.content_server with this server's base URL and defers every other
        // string to the app's resources, so code that reads the content server address reaches the
        // local one.
        vlResources.resources = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
            override fun getString(id: Int): String = if (id == R.string.content_server) server.baseUrl else super.getString(id)
        }
        ContextHolder.instance = ContextHolder(app, AppResources(app, vlResources), vlResources)
        // single() throws unless the response holds exactly one provisional item.
        val provisional = runBlocking {
            retrofitBuilder(OkHttpFactory.client, Moshi.Builder().build()).createApi<ContentApi>("${server.baseUrl}/api/content/")
                .getSingleProvisionalCoroutine("newsdemo", 1203).provisionalItems.single()
        }
        assertTrue(DownloadManager().startDownload(provisional, false, false))
        val end = System.currentTimeMillis() + 10_000
        // Polls until the stored download status reads 200, for at most 10 seconds; a missing
        // download info fails through !!.
        while (DownloadManager().getDownloadInfo("newsdemo", 1203)!!.mStatus != 200) {
            check(System.currentTimeMillis() < end) { "download timed out" }
            Thread.sleep(20)
        }
        catalog = DatabaseHelper.getDatabaseHelper().getCatalog("newsdemo", 1203)!!
        // Tests copy this with Intent(issueIntent) before adding extras, so the base intent stays
        // unchanged between opens within a test.
        issueIntent = Intent().putExtra(IssueContent.EXTRA_CATALOG, catalog).putExtra(IssueContent.EXTRA_PROVISIONAL, provisional)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * setup() takes the activity through create, start and resume. Idling the main looper then
     * runs the work it posted before any assertion.
     */
    private inline fun <reified A : Activity> open(intent: Intent): A =
        Robolectric.buildActivity(A::class.java, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * ViewPager2's first child is its internal RecyclerView, and the holder at currentItem holds
     * the shown page. It fails through !! if that holder is not laid out.
     */
    private fun ViewPager2.shown(): android.view.View =
        (getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(currentItem)!!.itemView

    private fun SpreadActivity.shownPage() =
        findViewById<ViewPager2>(R.id.reader_pager).shown().findViewById<TextView>(R.id.reader_page_number).text.toString()

    @Test
    fun `a downloaded issue opens at its first page, or at the page asked for`() {
        val spread = open<TestSpreadActivity>(Intent(issueIntent))
        // The downloaded issue has eight pages, and with no page extra the first is shown.
        assertEquals(8, spread.findViewById<ViewPager2>(R.id.reader_pager).adapter!!.itemCount)
        assertEquals("Page 1", spread.shownPage())
        assertEquals("Page 3", open<TestSpreadActivity>(Intent(issueIntent).putExtra(IssueContent.EXTRA_PAGE, 3)).shownPage())
    }

    @Test
    fun `a page chosen in the pages overview is shown in the reader`() {
        val spread = open<TestSpreadActivity>(Intent(issueIntent))
        // The menu item with id Menu.FIRST opens the pages overview; Robolectric records the
        // started activity instead of launching it.
        shadowOf(spread).clickMenuItem(Menu.FIRST)
        val request = shadowOf(spread).nextStartedActivityForResult
        assertEquals(PagesOverviewActivity::class.java.name, request.intent.component!!.className)

        val overview = open<TestPagesOverviewActivity>(request.intent)
        val list = overview.findViewById<RecyclerView>(R.id.reader_list)
        // Adapter position 4 is the fifth page, so the reader must end on "Page 5".
        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        // Choosing a page sets the overview's result and finishes it.
        assertTrue(overview.isFinishing)
        // The overview's result code and intent are handed to the reader by hand, and the looper
        // is then idled so the reader can switch pages.
        shadowOf(spread).receiveResult(request.intent, shadowOf(overview).resultCode, shadowOf(overview).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Page 5", spread.shownPage())
    }

    @Test
    fun `an article opens by its ref id and shares by e-mail and by link`() {
        // The article view is opened from customer, catalog and article ref id alone, with no
        // Catalog in the intent.
        val dynamic = open<TestDynamicActivity>(Intent().putExtra(Navigator.CUSTOMER, "newsdemo")
            .putExtra(Navigator.CATALOG, 1203).putExtra(Navigator.ARTICLE_REF_ID, "c1203-2"))
        val article = dynamic.findViewById<ViewPager2>(R.id.reader_pager).shown()
        assertEquals("City marathon draws record crowd", article.findViewById<TextView>(R.id.reader_article_title).text.toString())

        // The share button's dialog: e-mail, then link; each ends in a chooser around the share.
        fun share(item: Int): Intent {
            article.findViewById<Button>(R.id.reader_article_share).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, item, 0)
            val end = System.currentTimeMillis() + 10_000
            var started: Intent? = null
            while (started == null) {
                check(System.currentTimeMillis() < end) { "nothing shared" }
                shadowOf(Looper.getMainLooper()).idle()
                started = shadowOf(dynamic).nextStartedActivity
            }
            return started.getParcelableExtra(Intent.EXTRA_INTENT)!!
        }

        val email = share(0)
        // message/rfc822 is the MIME type for an e-mail message.
        assertEquals("message/rfc822", email.type)
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT)!!.startsWith("City marathon draws record crowd"))
        // The mail body holds the article's path, built from customer, catalog and ref id.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.contains("/articles/newsdemo/1203/c1203-2.html"))
        val link = share(1).getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared link with its token opens the article.
        OkHttpFactory.client.newCall(Request.Builder().url(link).build()).execute().use {
            assertEquals(200, it.code())
            assertTrue(it.body()!!.string().contains("City marathon draws record crowd"))
        }
    }
}
