/*
 * Exercises ContentApi and AuthenticateApi against a local ContentServer on a free port, built
 * with the app's retrofitBuilder and OkHttpFactory client. URL strings come from resources through
 * Replace, with SERVER swapped for the server's base URL. The tests cover the kiosk listing
 * through KioskRepository, archive search with a filled-in search URL, and sign-in success and
 * refusal.
 */
package com.velrotor.reader.base.network

import com.velrotor.reader.base.database.DatabaseHelper
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.R
import com.velrotor.reader.base.authenticate.AuthenticateApi
import com.velrotor.reader.base.network.api.ContentApi
import com.velrotor.reader.base.network.repository.KioskRepository
import com.velrotor.reader.base.network.repository.TeaserRepository
import com.velrotor.reader.base.utils.Replace
import com.velrotor.reader.base.utils.VolatileResources
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import stubs.server.ContentServer

/** The APIs against the content-server stand-in on a free port, built as the app builds them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentServerApiTest {

    private val server = ContentServer(File("stubs/server/data"), 0).start()
    private lateinit var appResources: AppResources

    /**
     * Reads the string resource through Replace.`in` and puts the running server's address where
     * it says SERVER. The result still accepts more replace calls before format().
     */
    private fun url(resId: Int) = Replace.`in`(resId).replace("SERVER", server.baseUrl)

    /**
     * reified T lets createApi take the interface type from the call site. Each call builds a new
     * Retrofit instance.
     */
    private inline fun <reified T> api(resId: Int): T =
        retrofitBuilder(OkHttpFactory.client, Moshi.Builder().build()).createApi(url(resId).format().toString())

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val vlResources = VolatileResources(app)
        appResources = AppResources(app, vlResources)
        ContextHolder.instance = ContextHolder(app, appResources, vlResources)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun `the kiosk lists a title's issues newest first`() = runBlocking {
        val contentApi = api<ContentApi>(R.string.url_content_api)
        // The repository and its TeaserRepository share one database helper.
        val items = KioskRepository(contentApi, DatabaseHelper.getDatabaseHelper(), TeaserRepository(contentApi, appResources, DatabaseHelper.getDatabaseHelper()), appResources)
            .getProvisionalsCoroutine(arrayOf("newsdemo/CITY")).provisionalItems

        // Three CITY issues, highest catalog number first.
        assertEquals(listOf(1203, 1202, 1201), items.map { it.catalog })
        // The dates must already equal their own descending sort.
        assertEquals(items.map { it.publicationDate }.sortedDescending(), items.map { it.publicationDate })
    }

    @Test
    fun `archive search finds the issue with a word and nothing for an unknown word`() = runBlocking {
        val contentApi = api<ContentApi>(R.string.url_content_api)
        // search is a plain local function called from the outer body, so it needs its own
        // runBlocking to make the suspending call.
        fun search(word: String) = runBlocking {
            // Fills the template with the word as QUERY, N/A for both dates, offset 0 and limit
            // 60. After format(), the regex cuts out any {NAME} placeholder still left.
            contentApi.getArchiveSearchResult(url(R.string.url_search).replace("QUERY", word)
                .replace("DATE_FROM", "N/A").replace("DATE_TO", "N/A").replace("OFFSET", "0").replace("LIMIT", "60")
                .format().toString().replace(Regex("\\{[A-Z_]+\\}"), "")).searchResults
        }

        // Only issue 2102 matches "lighthouse".
        assertEquals(listOf("2102"), search("lighthouse").map { it.catalog })
        assertTrue(search("zeppelin").isEmpty())
    }

    @Test
    fun `sign-in accepts a listed account and refuses a wrong password`() = runBlocking {
        val authenticateApi = api<AuthenticateApi>(R.string.url_authenticate_api)

        // Success here is just the absence of an exception.
        authenticateApi.authenticate("reader", "secret")
        val refused = runCatching { authenticateApi.authenticate("reader", "wrong") }.exceptionOrNull()
        // Retrofit raises HttpException for a non-2xx reply, and the refusal must be 401. If the
        // call succeeded, refused would be null and the cast would throw, failing the test.
        assertEquals(401, (refused as HttpException).code())
    }
}
