package com.velrotor.reader.base.parsers

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.BaseKtActivity
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.R
import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.navigator.Navigator
import com.velrotor.reader.base.network.OkHttpFactory
import com.velrotor.reader.base.network.api.ContentApi
import com.velrotor.reader.base.network.createApi
import com.velrotor.reader.base.network.repository.KioskRepository
import com.velrotor.reader.base.network.repository.TeaserRepository
import com.velrotor.reader.base.network.retrofitBuilder
import com.velrotor.reader.base.utils.User
import com.velrotor.reader.base.utils.VolatileResources
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** An activity of the app as links reach it; records where it was asked to go. */
class LinkActivity : BaseKtActivity() {
    /**
     * Each call to deeplinkNavigateToTabbarItem adds the tab type and its arguments, in call
     * order.
     */
    val navigations = mutableListOf<Pair<String, Map<String, String>>>()
    /**
     * Left empty; handleDeepLinking gets its dependencies as arguments instead.
     */
    override fun inject() {}
    override fun deeplinkNavigateToTabbarItem(type: String, map: Map<String, String>) {
        navigations += type to map
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkHandlingTest {

    /** The app's handling of the link in an activity of the app; no content server answers. */
    private fun handle(link: String): LinkActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val vlResources = VolatileResources(app)
        val appResources = AppResources(app, vlResources)
        ContextHolder.instance = ContextHolder(app, appResources, vlResources)
        val contentApi = retrofitBuilder(OkHttpFactory.client, Moshi.Builder().build()).createApi<ContentApi>("http://127.0.0.1:9/")
        val kiosk = KioskRepository(contentApi, DatabaseHelper.getDatabaseHelper(), TeaserRepository(contentApi, appResources, DatabaseHelper.getDatabaseHelper()), appResources)
        // setup() moves the activity through create, start and resume before the link is handled.
        val activity = Robolectric.buildActivity(LinkActivity::class.java).setup().get()
        handleDeepLinking(Intent(Intent.ACTION_VIEW, Uri.parse(link)), activity, appResources, kiosk, Navigator(app))
        return activity
    }

    @Test
    fun `a link to a title's archive signs in and opens the kiosk on that title`() {
        val activity = handle("newsreader://open/titles/newsdemo/CITY/archive?username=reader&password=secret")

        // The archive path with username and password query parameters must yield exactly one
        // kiosk navigation, with the title and goto archive.
        assertEquals(listOf("kiosk" to mapOf("title" to "newsdemo/CITY", "goto" to "archive")), activity.navigations)
        // The credentials from the query string must end up on User.
        assertEquals("reader" to "secret", User.getUsername() to User.getPassword())
    }

    @Test
    fun `a link to an article given as page and id is handled as an article link`() {
        handle("newsreader://open/titles/newsdemo/CITY/publications/1203/articles/5/c1203-2")

        // Only the toast is checked. With the article given as page 5 and id c1203-2, handling
        // gets as far as showing the opening_article text.
        assertEquals(ContextHolder.instance.appResources.getString(R.string.opening_article), ShadowToast.getTextOfLatestToast())
    }
}
