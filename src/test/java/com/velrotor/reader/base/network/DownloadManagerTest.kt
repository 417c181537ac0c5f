/*
 * Tests DownloadManager, NotificationHelper and AutoDelete against a JDK HttpServer on a free
 * loopback port. The server returns each request path as the body, except articles.json, which
 * returns one article. Because paths are echoed, a test can check that each file came from the
 * matching URL. Two latches hold the handler on page 2 of catalog 2, so the pause test can act
 * mid-download. setUp points content_server at this server and installs ContextHolder; tearDown
 * opens the latch before stopping, so no handler thread stays blocked.
 */
package com.velrotor.reader.base.network

import android.app.Application
import android.app.NotificationManager
import android.content.res.Resources
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.R
import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.model.Catalog
import com.velrotor.reader.base.model.ProvisionalItem
import com.velrotor.reader.base.preferences.ReaderPreferenceUtilities
import com.velrotor.reader.base.preferences.ReaderPreferences
import com.velrotor.reader.base.utils.AutoDelete
import com.velrotor.reader.base.utils.VolatileResources
import com.velrotor.reader.base.utils.notification.NotificationHelper
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadManagerTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Port 0 takes a free port, and backlog 0 selects the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    // The handler of page 2 of catalog 2 waits on these, so a test can pause in the middle.
    private val pageTwoReached = CountDownLatch(1)
    /**
     * The pause test opens it to let the held request finish; tearDown also opens it.
     */
    private val pageTwoRelease = CountDownLatch(1)

    @Before
    fun setUp() {
        server.createContext("/content/") { exchange ->
            val path = exchange.requestURI.path
            // Only this exact path blocks; page 2 of every other catalog is served at once.
            if (path == "/content/cu/2/pages/2.pdf") {
                pageTwoReached.countDown()
                pageTwoRelease.await()
            }
            // The article has ref_id a1 and published 20250505, which the first test checks on the
            // stored catalog.
            val body = if (path.endsWith("articles.json")) {
                """[{"id": 1, "customer": "cu", "catalog": 1, "ref_id": "a1", "title": "T", "content": "<p>x</p>",
                    "published": "20250505", "page": 1}]"""
            } else path
            // The length is given up front from the encoded bytes, so the body is sent with a
            // fixed length rather than chunked.
            exchange.sendResponseHeaders(200, body.toByteArray().size.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        // A cached pool keeps serving other requests while one handler waits on the latch. With
        // one thread, the held request would stall every other request.
        server.executor = Executors.newCachedThreadPool()
        server.start()
        // The content server setting answers with this server's address.
        val serverUrl = "http://127.0.0.1:${server.address.port}"
        val vlResources = VolatileResources(app)
        vlResources.resources = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
            override fun getString(id: Int): String = if (id == R.string.content_server) serverUrl else super.getString(id)
        }
        ContextHolder.instance = ContextHolder(app, AppResources(app, vlResources), vlResources)
    }

    @After
    fun tearDown() {
        pageTwoRelease.countDown()
        server.stop(0)
    }

    /**
     * Customer cu, folder 9, spreadVersion 1 and the given page count. The first test expects
     * nameOfCatalog "Post" for this title.
     */
    private fun provisional(catalog: Int, pages: Int) = ProvisionalItem("cu", catalog, 9L, 1, pages, "2025-05-05", null,
        null, "Post 05.05.2025", null, null, null, false, null, null)

    /**
     * Polls every 20 ms and throws IllegalStateException "timed out" after 10 seconds.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /**
     * Resolves a path relative to the app's filesDir, where issues are stored under
     * catalogs/<customer>/<catalog>.
     */
    private fun file(path: String) = File(app.filesDir, path)

    @Test
    fun `a download puts the issue's files under its paths and records it`() {
        assertTrue(DownloadManager().startDownload(provisional(1, 2), true, true))
        waitFor { DownloadManager().getDownloadInfo("cu", 1)!!.mStatus == 200 }

        // The body equals the request path, which proves page 2 was fetched from
        // /content/cu/1/pages/2.pdf.
        assertEquals("/content/cu/1/pages/2.pdf", file("catalogs/cu/1/pages/2.pdf").readText())
        assertEquals("/content/cu/1/thumbnails/1.jpg", file("catalogs/cu/1/thumbnails/1.jpg").readText())
        val catalog = DatabaseHelper.getDatabaseHelper().getCatalog("cu", 1)!!
        assertTrue(catalog.isCatalogReady("a1"))
        assertEquals("Post", catalog.nameOfCatalog)
        assertEquals("20250505", catalog.published)
        assertTrue(catalog.hasArticles)
        assertFalse(DownloadManager().isDownloadsRunningOrPending)
        // An automatic download tells when it is done, under the issue's tag and id.
        val notifications = app.getSystemService(NotificationManager::class.java)
        // single() requires exactly one notification, and it must carry tag cu and id 1.
        assertEquals("cu" to 1, notifications.activeNotifications.single().let { it.tag to it.id })
        NotificationHelper.removeNotification(listOf(catalog))
        assertEquals(0, notifications.activeNotifications.size)
    }

    @Test
    fun `a paused download resumes with the missing pages`() {
        val manager = DownloadManager()
        assertTrue(manager.startDownload(provisional(2, 3), false, true))
        // Pauses while page 2 is held on the server. Once released, page 2 completes, giving 2
        // pages downloaded, while page 3 is never fetched and stays listed in undownloadedPages.
        pageTwoReached.await()
        val catalog = DatabaseHelper.getDatabaseHelper().getCatalog("cu", 2)!!
        manager.pauseDownload(catalog)
        pageTwoRelease.countDown()
        val info = manager.getDownloadInfo("cu", 2)!!
        waitFor { info.mPagesDownloaded == 2 }
        // After the pause, the status must read 193 rather than 200.
        assertEquals(193, info.mStatus)
        assertEquals(listOf(3), catalog.undownloadedPages)

        // Resume returns true while pages are missing. Once all files exist, the second resume
        // below returns false.
        assertTrue(manager.resumeDownload(catalog))
        waitFor { info.mStatus == 200 }
        assertTrue(catalog.checkAllFilesExist())
        assertFalse(manager.resumeDownload(catalog))
    }

    @Test
    fun `delete removes the issue's files and row`() {
        assertTrue(DownloadManager().startDownload(provisional(3, 1), false, false))
        waitFor { DownloadManager().getDownloadInfo("cu", 3)!!.mStatus == 200 }
        val catalog = DatabaseHelper.getDatabaseHelper().getCatalog("cu", 3)!!

        // Deletion must remove the directory, the row and the download info together.
        assertTrue(DownloadManager().deleteDownload(catalog))
        assertFalse(file("catalogs/cu/3").exists())
        assertNull(DatabaseHelper.getDatabaseHelper().getCatalog("cu", 3))
        assertNull(DownloadManager().getDownloadInfo("cu", 3))
    }

    @Test
    fun `auto delete removes only unprotected issues older than the setting keeps`() {
        val database = DatabaseHelper.getDatabaseHelper()
        // Inserts a catalog row directly with the given publish date and protection flag, without
        // downloading anything.
        val stored = { catalog: Int, published: String, protected: Boolean ->
            database.insertCatalog(Catalog(0, "cu", published, catalog, 9, 1, 1, 0, 0, "Post", "20250505", protected, false,
                null, Catalog.getPartialContentFull().name, 0))
        }
        // Catalog 4 is old and unprotected, so it is removed. Catalog 5 is old but protected, and
        // catalog 6 is dated 99991231, so both stay.
        stored(4, "20000101", false)
        stored(5, "20000101", true)
        stored(6, "99991231", false)
        // The keep period is stored as the text "After 1 week".
        ReaderPreferenceUtilities.setPreferenceValue(ReaderPreferences.AUTO_DELETE, "After 1 week")

        AutoDelete().run()

        // The remaining rows are read ordered by the catalog column.
        assertEquals(listOf(5, 6), database.getCatalogs(null, "catalog", null).map { it.catalog })
    }
}
