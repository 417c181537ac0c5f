package dk.velrotor

import android.app.Application
import android.content.Intent
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkInfo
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
import com.velrotor.reader.base.modules.VLModule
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
import com.velrotor.reader.mvvm.core.DialogHelper
import com.velrotor.reader.ui.LoginBuyActivity
import java.io.File
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import stubs.server.ContentServer

/**
 * The content-server stand-in on a free port, the content setting naming it, and the services a
 * module or screen is built from, made as the app makes them, the configuration loaded as at start;
 * strings replaces further resource strings. No one is signed in, and the network is Wi-Fi.
 */
class ModuleFixture(strings: Map<Int, String> = emptyMap()) {
    val app: Application = ApplicationProvider.getApplicationContext()
    val server = ContentServer(File("stubs/server/data"), 0).start()
    /** String arrays that stand in for the app's, such as another language's names. */
    val stringArrays = mutableMapOf<Int, Array<String>>()
    private val vlResources = VolatileResources(app).also {
        it.resources = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
            override fun getString(id: Int): String = if (id == R.string.content_server) server.baseUrl else strings[id] ?: super.getString(id)
            override fun getStringArray(id: Int): Array<String> = stringArrays[id] ?: super.getStringArray(id)
        }
    }
    val appResources = AppResources(app, vlResources).also { ContextHolder.instance = ContextHolder(app, it, vlResources) }

    init {
        AppConfig.load(app)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    }

    private fun url(id: Int) = URLHelper.enrichUrl(Replace.`in`(id)).format().toString()
    private val retrofit = retrofitBuilder(OkHttpFactory.client, Moshi.Builder().build())
    val contentApi: ContentApi = retrofit.createApi(url(R.string.url_content_api))
    private val database = DatabaseHelper.getDatabaseHelper()
    val teaserRepository = TeaserRepository(contentApi, appResources, database)
    val kioskRepository = KioskRepository(contentApi, database, teaserRepository, appResources)
    val navigator = Navigator(app)
    val authenticateManager = AuthenticateManager(retrofit.createApi<AuthenticateApi>(url(R.string.url_authenticate_api)),
        kioskRepository, navigator, UserPreferences(), appResources).apply { setAuthProvider(StandardAuthenticationProvider()) }
    val openCatalogHelper = OpenCatalogHelper(appResources, navigator, AppPrefs.instance(), contentApi, authenticateManager)

    /** No dialog is asked for on these paths. */
    val dialogHelper = Proxy.newProxyInstance(DialogHelper::class.java.classLoader, arrayOf(DialogHelper::class.java)) { _, m, _ ->
        error("unexpected dialog ${m.name}")
    } as DialogHelper

    /** After the container has set the module up (it hands over the activity's, here none). */
    fun <T : VLModule<*, *>> T.withDialogs() = apply { dialogHelper = this@ModuleFixture.dialogHelper }

    /** Waits, running the main looper, until the condition holds. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Lays the view out at phone size, 1080 x 1920 px, so a list makes and binds the rows that fit. */
    fun layOutAtPhoneSize(view: View) = layOut(view, View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))

    /** Lays the view out 1080 px wide and as tall as it wants, so a list makes and binds all its rows. */
    fun layOutAtFullHeight(view: View) = layOut(view, View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))

    private fun layOut(view: View, heightSpec: Int) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), heightSpec)
        view.layout(0, 0, 1080, view.measuredHeight)
    }

    /** The view and all views under it, in layout order. */
    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The texts of the views with the id under view, in layout order. */
    fun texts(view: View, id: Int): List<String> = views(view).filter { it.id == id }.map { (it as TextView).text.toString() }

    /**
     * Taps open issues through OpenCatalogHelper: an issue not on the device is downloaded after
     * sign-in, so with no one signed in the sign-in screen opens for that issue.
     */
    fun assertOpened(catalog: Int) {
        var intent: Intent? = null
        waitFor { intent = shadowOf(app).nextStartedActivity; intent != null }
        assertEquals(LoginBuyActivity::class.java.name, intent!!.component!!.className)
        assertEquals(catalog, intent!!.getIntExtra(Navigator.CATALOG, 0))
    }

    fun stop() = server.stop()
}
