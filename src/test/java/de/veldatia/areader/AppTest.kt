package de.veldatia.areader

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velrotor.reader.SplashScreenActivity
import com.velrotor.reader.SpreadActivity
import com.velrotor.reader.audio.universe.overview.PodcastOverviewActivity
import com.velrotor.reader.base.BaseKtActivity
import com.velrotor.reader.base.modules.TabbarItem
import com.velrotor.reader.base.network.DownloadManager
import com.velrotor.reader.base.preferences.AppPrefs
import com.velrotor.reader.base.utils.AppConfig
import com.velrotor.reader.ui.LoginBuyActivity
import dk.velrotor.news_modules.R
import dk.velrotor.news_modules.UniverseActivity
import dk.velrotor.news_modules.tabbar.NavigationManagerTabbar
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.server.ContentServer

/**
 * The whole app from the manifest's launcher, with its own Application and component, against the
 * content-server stand-in on the port the app is configured for.
 */
@RunWith(RobolectricTestRunner::class)
class AppTest {

    private val server = ContentServer(File("stubs/server/data"), 8089).start()
    private val app = ApplicationProvider.getApplicationContext<ApplicationGenericWrapper>()

    /** Downloads the app started end before the server does (download state is shared across tests). */
    @After
    fun tearDown() {
        while (DownloadManager().isDownloadsRunningOrPending) settle(1)
        server.stop()
    }

    private fun settle(rounds: Int = 40) = repeat(rounds) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }

    private fun nextStarted(): Intent {
        var intent: Intent? = null
        repeat(100) { intent = intent ?: shadowOf(app).nextStartedActivity; if (intent == null) settle(1) }
        return intent!!
    }

    private inline fun <reified A : BaseKtActivity> open(intent: Intent): A =
        Robolectric.buildActivity(A::class.java, intent).setup().get().also { settle() }

    /** The launcher's splash leads to the main screen (consent given before, so no dialog on it). */
    private fun start(): UniverseActivity {
        AppPrefs.instance().setHaveSeenGDPRDialog(true)
        Robolectric.buildActivity(SplashScreenActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        return open(nextStarted())
    }

    private fun View.descendants(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { group.getChildAt(it).descendants() } } ?: emptySequence())

    private fun UniverseActivity.modules() = findViewById<RecyclerView>(R.id.base_module_recycler_view)

    /**
     * The start (README): prints what the main screen shows and saves a picture of it to
     * target/start.png.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun launch() {
        val main = start()
        settle(100)

        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        val configured = AppConfig.config.tabbarConfiguration.tabbarItems
        assertEquals(configured.take(4).map { it.tabbarTitle }, (0 until 4).map { bar.menu.getItem(it).title.toString() })
        assertTrue(main.modules().adapter!!.itemCount > 0)

        val root = main.window.decorView
        println("Main screen shows: " + root.descendants().filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() }.map { it.text }.toList())
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        File("target/start.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun `each tab type opens its screen`() {
        val main = start()
        val configuration = AppConfig.config.tabbarConfiguration
        for (tab in configuration.tabbarItems) {
            val item = main.tabbarItemFactory.getTabBarItem(tab.type)
            NavigationManagerTabbar(main).handleNavigationLogicOnTabbarItem(item, tab, 0, configuration, main.supportFragmentManager, main, emptyMap())
            settle(10)
            if (item is TabbarItem.ModuleContainer) {
                assertTrue(tab.type, main.supportFragmentManager.findFragmentById(R.id.module_container)!!.isResumed)
            } else {
                assertNotNull(tab.type, shadowOf(app).nextStartedActivity)
            }
        }
    }

    /** Taps the cover of the kiosk's first module, the newest issue. */
    private fun UniverseActivity.tapNewestIssue() {
        modules().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(dk.velrotor.newest_issue.R.id.newest_issue_iv).performClick()
        settle()
        // On the mobile network Robolectric reports, the app asks before downloading.
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
    }

    @Test
    fun `an issue opens from the kiosk through sign-in and download into the reader`() {
        val main = start()
        main.tapNewestIssue()

        val login = open<LoginBuyActivity>(nextStarted())
        login.findViewById<EditText>(com.velrotor.reader.R.id.login_username).setText("reader")
        login.findViewById<EditText>(com.velrotor.reader.R.id.login_password).setText("secret")
        login.findViewById<Button>(com.velrotor.reader.R.id.login_button).performClick()
        settle()
        assertTrue(login.isFinishing)

        main.tapNewestIssue()
        val reader = nextStarted()
        assertEquals(SpreadActivity::class.java.name, reader.component!!.className)
        settle()
        val spread = open<SpreadActivity>(reader)
        assertTrue(spread.findViewById<androidx.viewpager2.widget.ViewPager2>(com.velrotor.reader.R.id.reader_pager).adapter!!.itemCount > 0)
    }

    @Test
    fun `a podcast plays from its tab`() {
        val main = start()
        val configuration = AppConfig.config.tabbarConfiguration
        val tab = configuration.tabbarItems.first { it.type == "podcasts" }
        NavigationManagerTabbar(main).handleNavigationLogicOnTabbarItem(main.tabbarItemFactory.getTabBarItem("podcasts"), tab, 0,
            configuration, main.supportFragmentManager, main, emptyMap())
        settle()
        val podcasts = main.findViewById<RecyclerView>(R.id.audio_universe_recycler_view)
        podcasts.getChildAt(podcasts.childCount - 1).performClick()

        val overview = open<PodcastOverviewActivity>(nextStarted())
        overview.findViewById<Button>(com.velrotor.reader.audio.universe.R.id.podcast_overview_play_all).performClick()
        settle()
        assertNotNull(overview.audioPlayerHelper.currentItem.value)
    }
}
