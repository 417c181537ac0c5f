/*
 * Sets up ContextHolder itself instead of using a fixture, shows two webview modules, and binds a
 * holder for the first card by hand, since the list is never laid out and holds no child views.
 * Robolectric's shadow WebView records the loaded URL rather than fetching it, so nothing needs to
 * answer at that address. The client's callbacks are then called directly to check that links
 * after the first page start activities from the application context.
 */
package dk.velrotor.webview

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.json.modules.WebviewModuleConfiguration
import com.velrotor.reader.base.modules.TestModuleContainer
import com.velrotor.reader.base.utils.VolatileResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebviewModuleTest {

    @Test
    fun `the module loads its configured page and opens a tapped link or mail link, not its own page`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val vlResources = VolatileResources(app)
        ContextHolder.instance = ContextHolder(app, AppResources(app, vlResources), vlResources)
        val page = "http://localhost:8089/web/weather.html"
        val container = TestModuleContainer(mapOf("VLModuleWebView" to { WebviewModule() }))
        // Two modules, so the container shows them as cards (a lone one fills the screen).
        container.show(WebviewModuleConfiguration(url = page).apply { type = "VLModuleWebView" },
            WebviewModuleConfiguration(url = page).apply { type = "VLModuleWebView" })
        val end = System.currentTimeMillis() + 10_000
        // The loop ends quietly on timeout; the !! below then fails instead.
        while (container.list.adapter?.itemCount != 2 && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()

        val adapter = container.list.adapter!!
        // createViewHolder and bindViewHolder do for position 0 what a laid-out list would do
        // itself.
        val holder = adapter.createViewHolder(container.list, adapter.getItemViewType(0)) as WebviewViewHolder
        @Suppress("UNCHECKED_CAST")
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, 0)
        val webView: WebView = holder.webview
        assertEquals(page, shadowOf(webView).lastLoadedUrl)

        // After the first page, links go through the module's handler.
        shadowOf(webView).webViewClient.onPageFinished(webView, page)
        val link = "http://localhost:8089/web/city.html"
        // true tells the WebView not to load the link itself; the module is expected to hand it to
        // another activity.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, link))
        // nextStartedActivity takes the intent off the queue, so the later call sees only the mail
        // intent.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(link, opened.dataString)

        // A mail link goes to a mail app, started from the application context like the others.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "mailto:desk@example.com"))
        assertEquals(Intent.ACTION_SENDTO, shadowOf(app).nextStartedActivity.action)
    }
}
