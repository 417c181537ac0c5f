/*
 * Signs in through StandardLoginFragmentViewModel, wired by hand to a real AuthenticateManager
 * whose Retrofit APIs point at a local ContentServer. Each test calls login and then polls the
 * view model's LiveData while idling the main looper, because the result arrives asynchronously. A
 * success must store the credentials in User. A refusal must set the refusal message, leave
 * signedIn false and store nothing.
 */
package com.velrotor.reader.login

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import com.velrotor.reader.R
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.authenticate.AuthenticateApi
import com.velrotor.reader.base.authenticate.AuthenticateManager
import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.navigator.Navigator
import com.velrotor.reader.base.network.OkHttpFactory
import com.velrotor.reader.base.network.api.ContentApi
import com.velrotor.reader.base.network.createApi
import com.velrotor.reader.base.network.repository.KioskRepository
import com.velrotor.reader.base.network.repository.TeaserRepository
import com.velrotor.reader.base.network.retrofitBuilder
import com.velrotor.reader.base.preferences.UserPreferences
import com.velrotor.reader.base.utils.Replace
import com.velrotor.reader.base.utils.User
import com.velrotor.reader.base.utils.VolatileResources
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.ContentServer

/** Signing in through the view model against the content-server stand-in's accounts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StandardLoginFragmentViewModelTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own server, which tearDown
     * stops.
     */
    private val server = ContentServer(File("stubs/server/data"), 0).start()
    private lateinit var appResources: AppResources
    private lateinit var viewModel: StandardLoginFragmentViewModel

    /**
     * Builds an API of type T from a URL string resource by filling its {SERVER} key with this
     * server's base URL. Replace throws if the resource lacks that key.
     */
    private inline fun <reified T> api(resId: Int): T = retrofitBuilder(OkHttpFactory.client, Moshi.Builder().build())
        .createApi(Replace.`in`(resId).replace("SERVER", server.baseUrl).format().toString())

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val vlResources = VolatileResources(app)
        appResources = AppResources(app, vlResources)
        // ContextHolder.instance must be set before the repositories and the manager below are
        // constructed.
        ContextHolder.instance = ContextHolder(app, appResources, vlResources)
        val contentApi = api<ContentApi>(R.string.url_content_api)
        val database = DatabaseHelper.getDatabaseHelper()
        // The content API, the database and the app resources are shared by the kiosk and teaser
        // repositories.
        val kiosk = KioskRepository(contentApi, database, TeaserRepository(contentApi, appResources, database), appResources)
        val manager = AuthenticateManager(api(R.string.url_authenticate_api), kiosk, Navigator(app), UserPreferences(), appResources)
        viewModel = StandardLoginFragmentViewModel(manager, appResources, UserPreferences())
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Polls the condition for up to 10 seconds. Between checks it idles the main looper so posted
     * LiveData updates get delivered. At the deadline it fails with IllegalStateException "timed
     * out".
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun `a listed account signs in and is saved`() {
        viewModel.login("reader", "secret")
        waitFor { viewModel.signedIn.value == true }

        // Both the username and the password must have been saved through User.
        assertEquals("reader" to "secret", User.getUsername() to User.getPassword())
    }

    @Test
    fun `a wrong password is refused with a message and nothing is saved`() {
        viewModel.login("reader", "wrong")
        // Waits for any error message; the exact text is compared next.
        waitFor { viewModel.errorMessage.value != null }

        assertEquals(appResources.getString(R.string.login_refused), viewModel.errorMessage.value)
        // signedIn must hold false, not null, after a refusal; the !! throws on null.
        assertFalse(viewModel.signedIn.value!!)
        assertFalse(User.hasCredentials())
    }
}
