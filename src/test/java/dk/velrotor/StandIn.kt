package dk.velrotor

import android.app.Application
import android.content.res.Resources
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.R
import com.velrotor.reader.base.authenticate.AuthenticateApi
import com.velrotor.reader.base.authenticate.AuthenticateManager
import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.modules.managers.OpenCatalogHelper
import com.velrotor.reader.base.navigator.Navigator
import com.velrotor.reader.base.network.OkHttpFactory
import com.velrotor.reader.base.network.URLHelper
import com.velrotor.reader.base.network.api.ContentApi
import com.velrotor.reader.base.network.createApi
import com.velrotor.reader.base.network.repository.KioskRepository
import com.velrotor.reader.base.network.repository.TeaserRepository
import com.velrotor.reader.base.network.retrofitBuilder
import com.velrotor.reader.base.preferences.AppPrefs
import com.velrotor.reader.base.preferences.UserPreferences
import com.velrotor.reader.base.utils.AppConfig
import com.velrotor.reader.base.utils.Replace
import com.velrotor.reader.base.utils.VolatileResources
import com.velrotor.reader.login.StandardAuthenticationProvider
import com.velrotor.reader.mvvm.core.ActionDialogResponse
import com.velrotor.reader.mvvm.core.ActionThreeDialogResponse
import com.velrotor.reader.mvvm.core.DialogHelper
import java.io.File
import org.robolectric.Shadows.shadowOf
import stubs.server.ContentServer

/**
 * The app's services against the content-server stand-in on a free port, built as the app builds
 * them; strings replaces resource strings (the content server setting names the stand-in), the configuration loaded as at start.
 */
class StandIn(strings: Map<Int, String> = emptyMap()) {
    val server = ContentServer(File("stubs/server/data"), 0).start()
    val app: Application = ApplicationProvider.getApplicationContext()
    val appResources: AppResources
    val contentApi: ContentApi
    val teaserRepository: TeaserRepository
    val kioskRepository: KioskRepository
    val authenticateManager: AuthenticateManager
    val openCatalogHelper: OpenCatalogHelper

    /** Answers every dialog with its first action. */
    val dialogHelper = object : DialogHelper {
        override suspend fun showDismissibleDialogCoroutine(title: Int, message: Int) {}
        override suspend fun showThreeActionDialog(title: Int, message: Int, positive: Int, neutral: Int, negative: Int) =
            ActionThreeDialogResponse.ActionPositive
        override suspend fun showActionDialogCoroutine(title: Int, message: Int, actionOne: Int, actionTwo: Int) =
            ActionDialogResponse.ActionOne
    }

    init {
        val all = strings + (R.string.content_server to server.baseUrl)
        val vlResources = VolatileResources(app)
        vlResources.resources = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
            override fun getString(id: Int): String = all[id] ?: super.getString(id)
        }
        appResources = AppResources(app, vlResources)
        ContextHolder.instance = ContextHolder(app, appResources, vlResources)
        AppConfig.load(app)
        val retrofit = retrofitBuilder(OkHttpFactory.client, Moshi.Builder().build())
        contentApi = retrofit.createApi(URLHelper.enrichUrl(Replace.`in`(R.string.url_content_api)).format().toString())
        val database = DatabaseHelper.getDatabaseHelper()
        teaserRepository = TeaserRepository(contentApi, appResources, database)
        kioskRepository = KioskRepository(contentApi, database, teaserRepository, appResources)
        val navigator = Navigator(app)
        authenticateManager = AuthenticateManager(
            retrofit.createApi<AuthenticateApi>(URLHelper.enrichUrl(Replace.`in`(R.string.url_authenticate_api)).format().toString()),
            kioskRepository, navigator, UserPreferences(), appResources
        ).apply { setAuthProvider(StandardAuthenticationProvider()) }
        openCatalogHelper = OpenCatalogHelper(appResources, navigator, AppPrefs.instance(), contentApi, authenticateManager)
    }

    fun stop() = server.stop()

    /** Waits, running the main looper, until the condition holds. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Lays the view out 1080 px wide, as tall as it wants. */
    fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, view.measuredHeight)
    }

    /** The texts of the views with the id under view, in layout order. */
    fun texts(view: View, id: Int): List<String> = views(view).filter { it.id == id }.map { (it as TextView).text.toString() }

    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
