/*
 * Runs DownloadJobService in Robolectric against a local ContentServer. Its three dependencies are
 * set through DownloadJobService_MembersInjector before the job starts. setUp points the
 * content_server string at the server, turns the auto-download preference on and sets the "city"
 * credentials. runJob writes an AppConfiguration whose one kiosk lists a single title, starts the
 * job and waits until it reports finished. Two tests check what reaches DownloadManager and the
 * database; a third checks only the companion's schedule and cancel functions.
 */
package com.velrotor.reader.base.network

import android.app.Application
import android.app.job.JobScheduler
import android.content.res.Resources
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.R
import com.velrotor.reader.base.authenticate.AuthenticateApi
import com.velrotor.reader.base.authenticate.AuthenticateManager
import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.model.config.AppConfiguration
import com.velrotor.reader.base.navigator.Navigator
import com.velrotor.reader.base.network.api.ContentApi
import com.velrotor.reader.base.network.repository.KioskRepository
import com.velrotor.reader.base.network.repository.TeaserRepository
import com.velrotor.reader.base.preferences.ReaderPreferenceUtilities
import com.velrotor.reader.base.preferences.ReaderPreferences
import com.velrotor.reader.base.preferences.UserPreferences
import com.velrotor.reader.base.utils.AppConfig
import com.velrotor.reader.base.utils.User
import com.velrotor.reader.base.utils.VolatileResources
import com.velrotor.reader.login.StandardAuthenticationProvider
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.ContentServer

/** The nightly auto download against the content-server stand-in, signed in as "city" (City Courier only). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AutoDownloadTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Port 0 takes a free port; each test instance starts its own server, and tearDown stops it.
     */
    private val server = ContentServer(File("stubs/server/data"), 0).start()

    @Before
    fun setUp() {
        val vlResources = VolatileResources(app)
        vlResources.resources = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
            override fun getString(id: Int): String = if (id == R.string.content_server) server.baseUrl else super.getString(id)
        }
        ContextHolder.instance = ContextHolder(app, AppResources(app, vlResources), vlResources)
        // Set before each test, so every run sees auto download switched on.
        ReaderPreferenceUtilities.setPreferenceValue(ReaderPreferences.AUTO_DOWNLOAD_PREFERENCE, true)
        User.setCredentials("city", "courier")
    }

    @After
    fun tearDown() = server.stop()

    /** Runs the job for a kiosk of the one title, as the job scheduler would. */
    private fun runJob(title: String) {
        // The title is pasted into the JSON unescaped, so it must not contain quotes or
        // backslashes. The config has one navigation item with one kiosk tab (tabbar_id 1), whose
        // section module names that title.
        AppConfig.config = AppConfiguration("""{"navigation": {"items": [{"tabbar": [
            {"type": "kiosk", "tabbar_id": 1, "modules": [{"type": "VLModuleSection", "titles": ["$title"]}]}]}]}}""")
        val appResources = ContextHolder.instance.appResources
        val retrofit = retrofitBuilder(OkHttpFactory.client, Moshi.Builder().build())
        // Unlike the helper test, the API addresses here are read from the app's string resources.
        val contentApi = retrofit.createApi<ContentApi>(appResources.getString(R.string.url_content_api))
        val database = DatabaseHelper.getDatabaseHelper()
        val kiosk = KioskRepository(contentApi, database, TeaserRepository(contentApi, appResources, database), appResources)
        val authenticateManager = AuthenticateManager(retrofit.createApi<AuthenticateApi>(appResources.getString(R.string.url_authenticate_api)),
            kiosk, Navigator(app), UserPreferences(), appResources)
        authenticateManager.setAuthProvider(StandardAuthenticationProvider())
        // The service is only built, not run through its lifecycle. Its fields are filled by the
        // three inject calls below, and those must come before onStartJob.
        val job = Robolectric.buildService(DownloadJobService::class.java).get()
        DownloadJobService_MembersInjector.injectKioskRepository(job, kiosk)
        DownloadJobService_MembersInjector.injectAuthenticateManager(job, authenticateManager)
        DownloadJobService_MembersInjector.injectResources(job, appResources)

        // onStartJob gets null parameters and must return true, which means work continues in the
        // background. The job reports completion later through jobFinished, which the shadow
        // records.
        assertTrue(job.onStartJob(null))
        waitFor { shadowOf(job).isJobFinished }
    }

    private fun waitFor(condition: () -> Boolean) {
        // Polls every 20 ms and throws IllegalStateException "timed out" after 10 seconds.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    @Test
    fun `the run downloads the newest issue of a title the account may read`() {
        runJob("newsdemo/CITY")
        // The job ends only after the run has started the download and scheduled the next one.
        assertTrue(app.getSystemService(JobScheduler::class.java).allPendingJobs.isNotEmpty())

        // Catalog 1203 is the newest CITY issue, matching the order 1203, 1202, 1201 asserted for
        // the kiosk listing. The wait ends once the row exists and all its files are on disk.
        waitFor { DatabaseHelper.getDatabaseHelper().getCatalog("newsdemo", 1203)?.checkAllFilesExist() == true }
    }

    @Test
    fun `the run downloads nothing when sign-in refuses the issue`() {
        runJob("newsdemo/COAST")
        // runJob has already waited for the job to finish. This fixed 1.5-second pause gives any
        // late download time to appear, since there is no event to wait for when nothing happens.
        Thread.sleep(1500)

        // COAST issue 2102 must leave neither download info nor a catalog row.
        assertNull(DownloadManager().getDownloadInfo("newsdemo", 2102))
        assertNull(DatabaseHelper.getDatabaseHelper().getCatalog("newsdemo", 2102))
    }

    @Test
    fun `the companion schedules and cancels the daily job`() {
        val scheduler = app.getSystemService(JobScheduler::class.java)
        DownloadJobService.scheduleAutoDownloadJob(app)
        // single() requires exactly one pending job after scheduling.
        val job = scheduler.allPendingJobs.single()
        assertEquals(DownloadJobService::class.java.name, job.service.className)
        // The job must be periodic and must require the device to be idle.
        assertTrue(job.isPeriodic && job.isRequireDeviceIdle)

        DownloadJobService.cancelAutoDownloadJob(app)
        // After cancel, no pending job remains at all.
        assertTrue(scheduler.allPendingJobs.isEmpty())
    }
}
