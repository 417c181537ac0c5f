/*
 * Runs InfoTabBarFragment inside a HostActivity whose hand-built fragment component injects only a
 * shared ConnectivityManager. The content_server string is pointed at a local ContentServer
 * serving stubs/server/data. Once the network is marked available, the fragment's WebView must
 * have loaded the server's info view URL. The info page must also end up stored in Storage as
 * info.html, with the same text the server serves.
 */
package dk.velrotor.news_modules.ui

import android.app.Application
import android.content.res.Resources
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.R
import com.velrotor.reader.base.utils.ConnectivityManager
import com.velrotor.reader.base.utils.VolatileResources
import com.velrotor.reader.base.utils.storage.Storage
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import java.net.URL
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
import stubs.server.ContentServer

/** The info tab against the content-server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InfoTabBarFragmentTest {

    /** Until the app's component lands, this activity's fragment component injects the tab fragment as the component does. */
    class HostActivity : FragmentActivity(), GeneratedComponentManager<Any> {
        /**
         * Lazy and held by the activity, so the injected fragment and the test share one instance.
         */
        val connectivityManager by lazy { ConnectivityManager(application) }

        /**
         * Each injection builds a fresh builder and component; the fragment argument is ignored.
         */
        override fun generatedComponent(): Any = FragmentComponentBuilderEntryPoint {
            object : FragmentComponentBuilder {
                override fun fragment(fragment: androidx.fragment.app.Fragment) = this
                override fun build(): FragmentComponent = object : FragmentComponent, InfoTabBarFragment_GeneratedInjector {
                    override fun injectInfoTabBarFragment(infoTabBarFragment: InfoTabBarFragment) =
                        InfoTabBarFragment_MembersInjector.injectConnectivityManager(infoTabBarFragment, connectivityManager)
                }
            }
        }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Started when the test instance is created, before setUp, so its baseUrl is known when the
     * resources are replaced.
     */
    private val server = ContentServer(File("stubs/server/data"), 0).start()

    @Before
    fun setUp() {
        val vlResources = VolatileResources(app)
        vlResources.resources = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
            // Only content_server is answered with the server's base URL; every other id goes to
            // the normal resources.
            override fun getString(id: Int): String = if (id == R.string.content_server) server.baseUrl else super.getString(id)
        }
        ContextHolder.instance = ContextHolder(app, AppResources(app, vlResources), vlResources)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun `the info tab shows the server's info view online and keeps the info page for offline`() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // The info URL is read from the application's own resources, not through the overridden
        // content_server lookup.
        val fragment = InfoTabBarFragment.newInstance(app.getString(com.velrotor.reader.R.string.info_url))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Set after the fragment is attached; the idle below runs whatever that change posts to
        // the main looper.
        activity.connectivityManager.isNetworkAvailable.value = true
        shadowOf(activity.mainLooper).idle()

        val loaded = shadowOf(fragment.view!!.findViewById<WebView>(dk.velrotor.news_modules.R.id.info_ebView)).lastLoadedUrl
        // The loaded URL is the assertion message, so a failure shows what was actually loaded.
        assertTrue(loaded, loaded.startsWith("${server.baseUrl}/info/view?customer=newsdemo"))
        // Fetches the loaded URL again from the server to check its body.
        assertTrue(URL(loaded).readText().contains("About newsdemo"))
        val page = URL("${server.baseUrl}/info/index.html").readText()
        val cached = Storage.getInstance().getFile("info.html")
        val end = System.currentTimeMillis() + 10_000
        // The file may appear after the looper goes idle, so this polls every 20 ms, for at most
        // 10 000 ms, until it exists with the server page's text. On timeout the assert below
        // reports the mismatch.
        while (!(cached.exists() && cached.readText() == page) && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(page, cached.readText())
    }
}
