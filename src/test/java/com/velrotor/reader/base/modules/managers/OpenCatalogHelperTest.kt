/*
 * Drives OpenCatalogHelper.openProvisionalOrDownload against a local ContentServer, using real
 * Retrofit APIs, the database and DownloadManager. First the server's issue 1202 is fetched and
 * downloaded. Then a copy one spreadVersion higher is offered, and a DialogHelper answers the
 * prompt with ActionOne. The helper runs on an IO coroutine while the test thread drains the
 * Robolectric main looper. The result is read from the activity intent the application recorded.
 */
package com.velrotor.reader.base.modules.managers

import android.app.Application
import android.content.res.Resources
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import com.velrotor.reader.SpreadActivity
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.R
import com.velrotor.reader.base.authenticate.AuthenticateApi
import com.velrotor.reader.base.authenticate.AuthenticateManager
import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.model.Catalog
import com.velrotor.reader.base.model.ProvisionalKt.ProvisionalItem
import com.velrotor.reader.base.navigator.Navigator
import com.velrotor.reader.base.network.DownloadManager
import com.velrotor.reader.base.network.OkHttpFactory
import com.velrotor.reader.base.network.api.ContentApi
import com.velrotor.reader.base.network.createApi
import com.velrotor.reader.base.network.repository.KioskRepository
import com.velrotor.reader.base.network.repository.TeaserRepository
import com.velrotor.reader.base.network.retrofitBuilder
import com.velrotor.reader.base.preferences.AppPrefs
import com.velrotor.reader.base.preferences.UserPreferences
import com.velrotor.reader.base.utils.User
import com.velrotor.reader.base.utils.VolatileResources
import com.velrotor.reader.login.StandardAuthenticationProvider
import com.velrotor.reader.mvvm.core.ActionDialogResponse
import com.velrotor.reader.mvvm.core.DialogHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.ContentServer

/** OpenCatalogHelper against the content-server stand-in, signed in with an account it lists. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OpenCatalogHelperTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Port 0 lets the server take a free port, which baseUrl reports. The server starts at
     * construction, so each test instance gets its own server, and tearDown stops it.
     */
    private val server = ContentServer(File("stubs/server/data"), 0).start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun `choosing to download the newer version of a stored issue downloads and opens it`() {
        val vlResources = VolatileResources(app)
        // Only the content_server string resolves to the local server; every other id resolves as
        // usual.
        vlResources.resources = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
            override fun getString(id: Int): String = if (id == R.string.content_server) server.baseUrl else super.getString(id)
        }
        val appResources = AppResources(app, vlResources)
        ContextHolder.instance = ContextHolder(app, appResources, vlResources)
        val retrofit = retrofitBuilder(OkHttpFactory.client, Moshi.Builder().build())
        // The API base addresses are built directly from baseUrl, not from the app's URL
        // resources.
        val contentApi = retrofit.createApi<ContentApi>("${server.baseUrl}/api/content/")
        val database = DatabaseHelper.getDatabaseHelper()
        val navigator = Navigator(app)
        // Built by hand with the same content API and database helper the opener below uses.
        val authenticateManager = AuthenticateManager(retrofit.createApi<AuthenticateApi>("${server.baseUrl}/api/auth/"),
            KioskRepository(contentApi, database, TeaserRepository(contentApi, appResources, database), appResources),
            navigator, UserPreferences(), appResources)
        authenticateManager.setAuthProvider(StandardAuthenticationProvider())
        User.setCredentials("reader", "secret")
        // single() fails the test unless the server lists exactly one provisional item for catalog
        // 1202.
        val stored = runBlocking { contentApi.getSingleProvisionalCoroutine("newsdemo", 1202).provisionalItems.single() }
        DownloadManager().startDownload(stored, false, false)
        // Busy-waits with no timeout until the stored copy's status is 200. Each check reads the
        // info through a new DownloadManager, the same way the download was started.
        while (DownloadManager().getDownloadInfo("newsdemo", 1202)!!.mStatus != 200) Thread.sleep(20)
        // Copies the stored item with spreadVersion raised by one and the thirteenth argument
        // passed as a literal false. All other arguments are taken from the stored item.
        val newer = with(stored) {
            ProvisionalItem(customer, catalog, folderId, spreadVersion + 1, pages, publicationDate, availableFrom, availableTo, title,
                frontpageMap, frontPages, replaceList, false, topStory, payload)
        }
        // Only showActionDialogCoroutine may be called. The two other dialog functions throw with
        // error("not asked"), so any other prompt fails the test.
        val downloadNew = object : DialogHelper {
            override suspend fun showDismissibleDialogCoroutine(title: Int, message: Int) = error("not asked")
            override suspend fun showThreeActionDialog(title: Int, message: Int, positive: Int, neutral: Int, negative: Int) = error("not asked")
            override suspend fun showActionDialogCoroutine(title: Int, message: Int, actionOne: Int, actionTwo: Int) = ActionDialogResponse.ActionOne
        }

        // Off the main thread, which runs the helper's main-thread steps meanwhile.
        val opening = GlobalScope.async(Dispatchers.IO) {
            OpenCatalogHelper(appResources, navigator, AppPrefs.instance(), contentApi, authenticateManager).openProvisionalOrDownload(newer, downloadNew)
        }
        // Drains the main looper until the coroutine completes, so main-thread work the helper
        // posts can run. Simply blocking this thread would leave that work unrun.
        while (!opening.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        // await rethrows any exception from the helper, failing the test.
        runBlocking { opening.await() }

        val started = shadowOf(app).nextStartedActivity
        assertEquals(SpreadActivity::class.java.name, started.component!!.className)
        // The expected version 2 shows that the newer copy was opened: the stored item had
        // spreadVersion 1.
        assertEquals(2, (started.getSerializableExtra("com.velrotor.reader.catalog") as Catalog).spreadVersion)
    }
}
