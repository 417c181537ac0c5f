/*
 * Runs the whole app under Robolectric, starting from its launcher. The splash activity leads to
 * UniverseActivity, and the tests drive tabs, kiosk modules, the reader, audio, bookmarks, search
 * and settings against a ContentServer on port 8089. Robolectric only records started activities,
 * so nextStarted polls for each one and the test opens it itself, either with open or with an
 * ActivityController. settle advances real time and the main looper together; waitFor and
 * moduleHolder repeat it until their condition holds. startMain and startFromLauncher set the
 * consent flag and the remembered tab before each run through the splash.
 */
package de.veldatia.areader

import android.content.DialogInterface
import android.content.ComponentName
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import com.velrotor.reader.base.modules.ModuleViewHolder
import dk.velrotor.app_switch.AppSwitchModuleViewHolder
import dk.velrotor.article_teaser.ArticleTeaserViewHolder
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import androidx.work.impl.background.systemjob.SystemJobService
import android.app.job.JobService
import android.content.pm.ActivityInfo
import android.content.pm.ServiceInfo
import com.velrotor.reader.base.audio.download.AudioDownloadService
import com.velrotor.reader.base.audio.utils.AudioStreamingService
import android.content.pm.ResolveInfo
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.velrotor.reader.DynamicActivity
import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.model.Article
import com.velrotor.reader.base.navigator.Navigator
import com.velrotor.reader.base.preferences.ConsentPreferences
import com.velrotor.reader.base.preferences.UserPreferences
import dk.velrotor.bookmarks.BookmarkUtility
import dk.velrotor.news_modules.ModulesPagesContainer
import dk.velrotor.spacer.SpacerViewHolder
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.google.android.exoplayer2.Player
import com.velrotor.reader.base.model.NarratedArticle
import com.velrotor.reader.base.model.room.displayTitle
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
import com.velrotor.reader.base.model.FullRSS
import dk.velrotor.live_feed.tabbaritem.LiveFeedDetailActivity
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
import android.widget.ToggleButton
import androidx.preference.Preference
import com.velrotor.reader.base.preferences.ReaderPreferenceUtilities
import com.velrotor.reader.base.preferences.ReaderPreferences
import dk.velrotor.news_modules.ui.settings.SettingsPreferenceFragment
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.GridView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dk.velrotor.archive.ArchiveModuleViewHolder
import dk.velrotor.search.SearchViewHolder
import dk.velrotor.youtube.kiosk.YoutubeModuleViewHolder
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.Assert.assertNotSame
import android.net.Uri
import dk.velrotor.webview.WebviewViewHolder

/**
 * The whole app from the manifest's launcher, with its own Application and component, against the
 * content-server stand-in on the port the app is configured for.
 */
@RunWith(RobolectricTestRunner::class)
class AppTest {

    /**
     * Nothing here rewrites the app's resources, so every request the app makes must reach this
     * fixed port. The server is stopped in tearDown.
     */
    private val server = ContentServer(File("stubs/server/data"), 8089).start()
    /**
     * The manifest's own Application class; its authenticateManager is used directly in
     * openTopStory.
     */
    private val app = ApplicationProvider.getApplicationContext<ApplicationGenericWrapper>()

    /** Downloads the app started end before the server does (download state is shared across tests). */
    @After
    fun tearDown() {
        // Each round sleeps 50 ms and advances the main looper 50 ms, so download callbacks posted
        // to it can run before the check repeats.
        while (DownloadManager().isDownloadsRunningOrPending) settle(1)
        server.stop()
    }

    /** Real and the main thread's time pass alike, so frames, animations and delays run. */
    private fun settle(rounds: Int = 40) = repeat(rounds) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    /**
     * Checks up to 100 times for an activity the app started, settling one round after each miss.
     * Once an intent is found it is kept and the remaining rounds skip settling. If nothing starts
     * within about five seconds, it fails through !!.
     */
    private fun nextStarted(): Intent {
        var intent: Intent? = null
        repeat(100) { intent = intent ?: shadowOf(app).nextStartedActivity; if (intent == null) settle(1) }
        return intent!!
    }

    /**
     * setup() takes the activity through create, start and resume; the following settle gives it
     * about two seconds to load.
     */
    private inline fun <reified A : BaseKtActivity> open(intent: Intent): A =
        Robolectric.buildActivity(A::class.java, intent).setup().get().also { settle() }

    /** The launcher's splash leads to the main screen (consent given before, so no dialog on it). */
    private fun start(): UniverseActivity = startMain().get()

    /**
     * Marks the GDPR dialog as seen before the splash runs. The controller is returned for tests
     * that later send the main screen new intents.
     */
    private fun startMain(): ActivityController<UniverseActivity> {
        AppPrefs.instance().setHaveSeenGDPRDialog(true)
        startFromLauncher()
        // The intent the splash started is the one used to build the main screen.
        return Robolectric.buildActivity(UniverseActivity::class.java, nextStarted()).setup().also { settle() }
    }

    /** As a new process: the tab remembered across the main screen's instances starts at the kiosk. */
    private fun startFromLauncher() {
        UniverseActivity.lastTabbarItemPosition = 0
        // Only the splash is set up here; whatever it starts is collected later with nextStarted.
        Robolectric.buildActivity(SplashScreenActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
    }

    /** Opens the configured tab of this type as its bar or menu entry does. */
    private fun UniverseActivity.openTab(type: String) {
        val configuration = AppConfig.config.tabbarConfiguration
        // Passes the factory's item for the type, the first configured tab of that type, position
        // 0 and an empty extras map.
        NavigationManagerTabbar(this).handleNavigationLogicOnTabbarItem(tabbarItemFactory.getTabBarItem(type),
            configuration.tabbarItems.first { it.type == type }, 0, configuration, supportFragmentManager, this, emptyMap())
        settle()
    }

    /** The holder of the first module of this kind on the kiosk's shown page, scrolled to. */
    private inline fun <reified H : ModuleViewHolder> UniverseActivity.moduleHolder(): H {
        // Walks the whole pager's view tree and takes the first RecyclerView with the module-list
        // id, in depth-first order.
        val list = findViewById<View>(R.id.modules_view_pager).descendants().filterIsInstance<RecyclerView>().first { it.id == R.id.base_module_recycler_view }
        var holder: H? = null
        // Scrolls to each position in turn and takes the first holder of type H. Up to three
        // passes are made, so modules that load during one pass are reached on the next. It fails
        // through !! if none is found.
        repeat(3) { for (position in 0 until list.adapter!!.itemCount) if (holder == null) { list.scrollToPosition(position); settle(5); holder = list.findViewHolderForAdapterPosition(position) as? H } }
        return holder!!
    }

    /** The network comes up as the app listens for it (Robolectric announces none by itself). */
    private fun networkComesUp() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Gives the active network the internet capability, then calls onAvailable on every
        // registered callback, as happens when a network connects.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        settle()
    }

    /**
     * Sets a connected Wi-Fi NetworkInfo as the active network.
     */
    private fun onWifi() = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))

    /**
     * Checks up to 200 times, settling one round of about 50 ms after each miss. It does not fail
     * by itself, so callers assert afterwards.
     */
    private fun waitFor(condition: () -> Boolean) = repeat(200) { if (!condition()) settle(1) }

    /**
     * Pre-order and depth-first: the view itself, then each child's descendants in child order,
     * built lazily.
     */
    private fun View.descendants(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { group.getChildAt(it).descendants() } } ?: emptySequence())

    /**
     * The first view in the activity's tree with this id, which is the kiosk's module list.
     */
    private fun UniverseActivity.modules() = findViewById<RecyclerView>(R.id.base_module_recycler_view)

    /**
     * The start (README): prints what the main screen shows and saves a picture of it to
     * target/start.png.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun launch() {
        val main = start()
        // About five more seconds, so images and modules finish loading before the screen is read
        // and drawn.
        settle(100)

        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        val configured = AppConfig.config.tabbarConfiguration.tabbarItems
        // The bar shows the first four configured tabs, in order, with their configured titles.
        assertEquals(configured.take(4).map { it.tabbarTitle }, (0 until 4).map { bar.menu.getItem(it).title.toString() })
        assertTrue((0 until 4).all { bar.menu.getItem(it).icon != null })
        assertNotNull(main.findViewById<ImageView>(R.id.kiosk_info_button).drawable)
        assertTrue(main.modules().adapter!!.itemCount > 0)

        val root = main.window.decorView
        println("Main screen shows: " + root.descendants().filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() }.map { it.text }.toList())
        // With NATIVE graphics mode the decor view draws real pixels into the bitmap.
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        // Writes over target/start.png on each run; the target directory has to exist already.
        File("target/start.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun `each tab type opens its screen`() {
        val main = start()
        val configuration = AppConfig.config.tabbarConfiguration
        // Each configured tab in turn. A module-container tab must leave a resumed fragment in
        // module_container; any other tab must have started an activity.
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

    /** On the mobile network Robolectric reports, the app asks before downloading. */
    private fun answerYesIfAsked() =
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()

    /** Taps the cover of the kiosk's first module, the newest issue. */
    private fun UniverseActivity.tapNewestIssue() {
        // The newest-issue module sits at position 0 of the module list.
        modules().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(dk.velrotor.newest_issue.R.id.newest_issue_iv).performClick()
        settle()
        answerYesIfAsked()
    }

    @Test
    fun `an issue opens from the kiosk through sign-in and download into the reader`() {
        val main = start()
        // Nobody is signed in yet, so this first tap leads to the sign-in screen.
        main.tapNewestIssue()

        val login = open<LoginBuyActivity>(nextStarted())
        login.findViewById<EditText>(com.velrotor.reader.R.id.login_username).setText("reader")
        login.findViewById<EditText>(com.velrotor.reader.R.id.login_password).setText("secret")
        login.findViewById<Button>(com.velrotor.reader.R.id.login_button).performClick()
        settle()
        assertTrue(login.isFinishing)

        // Now signed in, the same tap goes through the download to the reader.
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
        main.openTab("podcasts")
        val podcasts = main.findViewById<RecyclerView>(R.id.audio_universe_recycler_view)
        // The last child shown in the podcast list is the podcast that gets tapped.
        podcasts.getChildAt(podcasts.childCount - 1).performClick()

        val overview = open<PodcastOverviewActivity>(nextStarted())
        overview.findViewById<Button>(com.velrotor.reader.audio.universe.R.id.podcast_overview_play_all).performClick()
        settle()
        // Play all must leave a current item in the overview's player helper.
        assertNotNull(overview.audioPlayerHelper.currentItem.value)
    }

    @Test
    fun `back returns to the kiosk from another tab and finishes from the kiosk`() {
        val main = start()
        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Selecting the second bar item replaces the kiosk's ModulesPagesContainer.
        bar.selectedItemId = bar.menu.getItem(1).itemId
        settle()
        assertFalse(main.supportFragmentManager.findFragmentById(R.id.module_container) is ModulesPagesContainer)

        // The first back press returns to the kiosk and checks its bar item; it does not finish
        // the activity.
        main.onBackPressedDispatcher.onBackPressed()
        settle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.module_container) is ModulesPagesContainer)
        assertTrue(bar.menu.getItem(0).isChecked)
        assertFalse(main.isFinishing)

        // Back from the kiosk finishes the main screen.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun `the region picker puts the chosen region's titles in the kiosk and keeps the choice`() {
        val main = start()
        // The network is announced as up before the region picker is used.
        networkComesUp()
        main.findViewById<View>(R.id.kiosk_region_picker).performClick()
        settle(5)
        // The picker's list sits in a popup window. It is measured and laid out by hand at 800 px
        // wide and at most 1000 px high, so that its rows exist as children.
        val regions = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(com.velrotor.reader.base.R.id.region_picker_recycler_view)
        regions.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST))
        regions.layout(0, 0, 800, 1000)
        // Child 1 is the second region in the list; choosing it stores region 102 for tab 1.
        regions.getChildAt(1).findViewById<View>(com.velrotor.reader.base.R.id.region_picker_item).performClick()
        waitFor { UserPreferences().getSelectedRegion(1) == 102 }
        settle()
        assertEquals(102, UserPreferences().getSelectedRegion(1))

        // The kiosk's newest paper is now the coast's, which replaces an earlier edition: asked, it downloads.
        main.tapNewestIssue()
        // Catalog 2102 is the newest issue of the chosen region; its appearance in the database
        // shows that the download ran.
        waitFor { DatabaseHelper.getDatabaseHelper().getCatalog("newsdemo", 2102) != null }
        assertNotNull(DatabaseHelper.getDatabaseHelper().getCatalog("newsdemo", 2102))
    }

    @Test
    fun `on a first start the consent dialog asks, and the choice is stored`() {
        // With the consent flag unset, the splash starts two intents. The first is later delivered
        // to the running main screen as a new intent, and after that the consent dialog is
        // showing.
        startFromLauncher()
        val ask = nextStarted()
        val controller = Robolectric.buildActivity(UniverseActivity::class.java, nextStarted()).setup()
        settle()
        controller.newIntent(ask)
        settle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { AppPrefs.instance().haveSeenGDPRDialog }

        assertTrue(AppPrefs.instance().haveSeenGDPRDialog)
        assertTrue(AppPrefs.instance().trackingEnabled)
        // The stored date is compared with today's date, formatted as dd/MM/yyyy in the default
        // locale.
        assertEquals(SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date()), ConsentPreferences.instance().consentDateShown)
    }

    @Test
    fun `the bookmarks tab says when there are none and lists a saved article, which opens on a tap`() {
        val main = start()
        main.openTab("bookmarks")
        // With nothing bookmarked, the empty-state container is visible.
        assertEquals(View.VISIBLE, main.findViewById<View>(dk.velrotor.bookmarks.R.id.no_bookmarks_container).visibility)

        BookmarkUtility.bookmarkArticle(Article(1, "newsdemo", 1203, "c1203-1", null, "Tram line extension approved", null,
            "<p>The council approved it.</p>", "20261218", 1, null, null, null), false)
        // The bookmarks tab is reopened by way of another tab before the saved article is looked
        // for.
        main.openTab("settings")
        main.openTab("bookmarks")
        val saved = main.findViewById<TextView>(dk.velrotor.bookmarks.R.id.bookmark_headline)
        assertEquals("Tram line extension approved", saved.text.toString())
        main.findViewById<View>(dk.velrotor.bookmarks.R.id.bookmark_card).performClick()
        // The tap starts an activity that carries the Article itself as a Serializable extra.
        assertEquals("c1203-1", (nextStarted().getSerializableExtra(Navigator.ARTICLE) as Article).refID)
    }

    @Test
    fun `the demo tab shows the sample issue and opens it`() {
        onWifi() // no question about mobile data: the tab hands no dialogs to the download
        val main = start()
        main.openTab("demo")
        // Waits until the sample issue's cover has loaded.
        waitFor { main.findViewById<ImageView>(dk.velrotor.demo.R.id.demo_publication_image_view).drawable != null }
        main.findViewById<View>(dk.velrotor.demo.R.id.demo_container).performClick()

        val signIn = nextStarted()
        // Without a sign-in, the tap leads to the sign-in screen for catalog 1201, the sample
        // issue.
        assertEquals(LoginBuyActivity::class.java.name to 1201, signIn.component!!.className to signIn.getIntExtra(Navigator.CATALOG, 0))
    }

    /** Signs in and opens the top-stories teaser's article (c1203-1 of issue 1203, downloaded on the way). */
    private fun UniverseActivity.openTopStory(): DynamicActivity {
        // Signs in straight through the app's manager, skipping the login screen.
        runBlocking { app.authenticateManager.login("reader", "secret") }
        // Taps the first teaser in the top-stories list.
        moduleHolder<ArticleTeaserViewHolder>().recyclerView.getChildAt(0).performClick()
        settle()
        answerYesIfAsked()
        return open(nextStarted())
    }

    @Test
    fun `a top-stories teaser opens its article in the downloaded issue`() {
        val article = start().openTopStory().intent
        assertEquals(DynamicActivity::class.java.name to "c1203-1", article.component!!.className to article.getStringExtra(Navigator.ARTICLE_REF_ID))
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun `the spacer's configured height is in dp`() {
        val main = start()
        // At xhdpi one dp is two pixels, so the expected 48 px top margin is 24 dp.
        assertEquals(48, (main.moduleHolder<SpacerViewHolder>().spacerView.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
    }

    @Test
    fun `the app switch opens the other app through the main screen`() {
        val other = "com.example.newsreader.sport"
        // Makes the package manager resolve the other app's launcher intent to its Main activity,
        // so that the app counts as installed.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(other),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = other; name = "$other.Main" } })
        val controller = startMain()
        val main = controller.get()
        // The app-switch module is on the kiosk page titled Issues.
        main.showPage("Issues")
        main.moduleHolder<AppSwitchModuleViewHolder>().appSwitchImageView.performClick()

        // The tap goes through the main screen: its first started intent is handed back to it as a
        // new intent, and only then is the other app's launcher intent started.
        controller.newIntent(nextStarted())
        assertEquals(ComponentName(other, "$other.Main"), nextStarted().component)
    }

    @Test
    fun `the podcasts tab lists the directory of the kiosk's selected region`() {
        val main = start() // the kiosk keeps its first region, City, whose audio names podcasts/city.json
        main.openTab("podcasts")
        val titles = main.findViewById<RecyclerView>(R.id.audio_universe_recycler_view).descendants()
            .filterIsInstance<TextView>().filter { it.id == com.velrotor.reader.audio.universe.R.id.audio_item_title }.map { it.text.toString() }.toList()
        assertTrue("City Talk" in titles)
        assertFalse("Coast Lines" in titles)
    }

    @Test
    fun `work is scheduled through a declared job service, and the foreground services declare their types`() {
        // Reads the service declarations from the manifest. WorkManager's job service must be
        // enabled and guarded by BIND_JOB_SERVICE, and each foreground service must declare its
        // type.
        val jobService = app.packageManager.getServiceInfo(ComponentName(app, SystemJobService::class.java), 0)
        assertTrue(jobService.isEnabled)
        assertEquals(JobService.PERMISSION_BIND, jobService.permission)
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK,
            app.packageManager.getServiceInfo(ComponentName(app, AudioStreamingService::class.java), 0).foregroundServiceType)
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC,
            app.packageManager.getServiceInfo(ComponentName(app, AudioDownloadService::class.java), 0).foregroundServiceType)
    }

    @Test
    fun `a played episode shows the player on the main screen, and its Pause pauses while the episode loads`() {
        val main = start()
        val overlay = main.findViewById<View>(R.id.audio_overlay)
        // No episode is playing yet, so the player overlay is hidden.
        assertFalse(overlay.isShown)

        main.openTab("podcasts")
        val podcasts = main.findViewById<RecyclerView>(R.id.audio_universe_recycler_view)
        podcasts.getChildAt(podcasts.childCount - 1).performClick()
        open<PodcastOverviewActivity>(nextStarted()).findViewById<Button>(com.velrotor.reader.audio.universe.R.id.podcast_overview_play_all).performClick()
        // The episode started in the overview activity must show up in the main screen's player
        // helper as well.
        waitFor { main.audioPlayerHelper.currentItem.value != null }
        assertTrue(overlay.isShown)
        assertEquals(main.audioPlayerHelper.currentItem.value!!.displayTitle, overlay.findViewById<TextView>(com.velrotor.reader.base.R.id.audio_player_title).text)

        val playPause = overlay.findViewById<Button>(com.velrotor.reader.base.R.id.audio_player_play_pause)
        // Right after playback starts, the button already offers Pause.
        assertEquals("Pause", playPause.text.toString())
        playPause.performClick()
        settle()
        // A playWhenReady of false means paused, whether or not loading has finished.
        assertFalse(main.audioPlayerHelper.player.playWhenReady)
        assertEquals("Play", playPause.text.toString())
    }

    @Test
    fun `a narrated teaser played after the player has ended plays`() {
        val main = start()
        // The narrated-article play control inside the top-stories teaser list.
        val play = main.moduleHolder<ArticleTeaserViewHolder>().recyclerView.descendants().first { it.id == dk.velrotor.article_teaser.R.id.play_narrated_article_teaser }
        val player = main.audioPlayerHelper.player
        play.performClick()
        // The first play runs to the end of the queue.
        waitFor { player.playbackState == Player.STATE_ENDED }

        play.performClick()
        // After the end, a second tap must play the article as queue entry 1 and run it to the end
        // as well.
        waitFor { player.playbackState == Player.STATE_ENDED && player.currentWindowIndex == 1 }
        assertEquals(1 to Player.STATE_ENDED, player.currentWindowIndex to player.playbackState)
        assertEquals("City marathon draws record crowd", (main.audioPlayerHelper.currentItem.value as NarratedArticle).title)
    }

    /** The article view's page at this position, shown. */
    private fun DynamicActivity.page(position: Int): View {
        // Jumps to the position without animation, settles, and takes the page view from the
        // pager's internal RecyclerView.
        val pager = findViewById<ViewPager2>(com.velrotor.reader.R.id.reader_pager)
        pager.setCurrentItem(position, false)
        settle(5)
        return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun `an article bookmarked in the article view is listed in the bookmarks tab, and a second tap removes it`() {
        val main = start()
        val bookmark = main.openTopStory().page(0).findViewById<ToggleButton>(com.velrotor.reader.R.id.reader_article_bookmark)
        bookmark.performClick()
        // The database is polled until the bookmark is stored.
        waitFor { DatabaseHelper.getDatabaseHelper().bookmarkedArticles.isNotEmpty() }
        main.openTab("bookmarks")
        // The top story c1203-1 is the tram-line article.
        assertEquals("Tram line extension approved", main.findViewById<TextView>(dk.velrotor.bookmarks.R.id.bookmark_headline).text.toString())

        // The same toggle, tapped again, removes the bookmark.
        bookmark.performClick()
        waitFor { DatabaseHelper.getDatabaseHelper().bookmarkedArticles.isEmpty() }
        assertEquals(emptyList<Article>(), DatabaseHelper.getDatabaseHelper().bookmarkedArticles)
    }

    @Test
    fun `the listen control of a narrated article plays it`() {
        val article = start().openTopStory()
        // The article on the first page has no narration, so its listen control is hidden; the
        // article on the third page has one.
        assertEquals(View.GONE, article.page(0).findViewById<View>(com.velrotor.reader.R.id.reader_article_listen).visibility)
        article.page(2).findViewById<View>(com.velrotor.reader.R.id.reader_article_listen).performClick()
        waitFor { article.audioPlayerHelper.currentItem.value != null }
        assertEquals("New library opens its doors", (article.audioPlayerHelper.currentItem.value as NarratedArticle).title)
    }

    @Test
    fun `the privacy policy in the settings opens the stand-in's page`() {
        val main = start()
        main.openTab("settings")
        main.supportFragmentManager.fragments.filterIsInstance<SettingsPreferenceFragment>().first().findPreference<Preference>("privacy_policy")!!.performClick()
        assertEquals("${server.baseUrl}/info/privacy.html", nextStarted().getStringExtra("com.velrotor.reader.url"))
    }

    @Test
    fun `at the start auto delete removes a downloaded issue past the set age and keeps a newer one`() {
        val main = start()
        // Sets auto delete to the first configured option, whose age the ten-day-old catalog 3100
        // is past and the three-day-old 3101 is not.
        ReaderPreferenceUtilities.setPreferenceValue(ReaderPreferences.AUTO_DELETE, main.resources.getStringArray(R.array.auto_delete_options)[0])
        for (catalog in listOf(3100, 3101)) { // ten and three days old
            // Each catalog's provisional item is fetched through the app's kiosk repository and
            // its download started.
            DownloadManager().startDownload(runBlocking { main.kioskRepository.getSingleProvisionalCoroutine("newsdemo", catalog) }.provisionalItems[0], false, true)
        }
        waitFor { !DownloadManager().isDownloadsRunningOrPending }

        // A second run through the splash carries out the start-up auto delete.
        startFromLauncher()
        waitFor { DatabaseHelper.getDatabaseHelper().getCatalog("newsdemo", 3100) == null }
        assertEquals(null, DatabaseHelper.getDatabaseHelper().getCatalog("newsdemo", 3100))
        assertNotNull(DatabaseHelper.getDatabaseHelper().getCatalog("newsdemo", 3101))
    }

    /** Swipes the kiosk to its configured page of this title. */
    private fun UniverseActivity.showPage(title: String) {
        val pages = AppConfig.config.tabbarConfiguration.tabbarItems.first { it.type == "kiosk" }.pages!!
        // Uses the index of the first kiosk page whose bar title matches.
        findViewById<ViewPager2>(R.id.modules_view_pager).setCurrentItem(pages.indexOfFirst { it.pageBarTitle == title }, false)
        settle()
    }

    @Test
    fun `a repeated search after a date change lists only its own results`() {
        val main = start()
        main.showPage("Archive")
        val search = main.moduleHolder<SearchViewHolder>()
        // The range start shows N/A until the search module has loaded its dates.
        waitFor { search.searchBtnDateRangeStart!!.text != "N/A" }
        val rows = search.searchRecyclerView!!.adapter!!
        search.searchView!!.setQuery("tram", true)
        waitFor { search.searchResultCounter!!.text == "3 results" } // today, ten days and five years back

        // From today on, picked in the calendar, then the same words again
        search.searchBtnDateRangeStart!!.performClick()
        settle(5)
        val picker = ShadowDialog.getLatestDialog()
        // The calendar cells hold UTC midnight as epoch milliseconds, so today is found by that
        // value in whichever month grid contains it.
        val today = LocalDate.now().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        val days = picker.window!!.decorView.descendants().filterIsInstance<GridView>().first { grid -> (0 until grid.count).any { grid.getItemAtPosition(it) == today } }
        days.performItemClick(null, (0 until days.count).first { days.getItemAtPosition(it) == today }, 0)
        // Confirming makes today the start of the range.
        picker.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        search.searchView!!.setQuery("tram", true)
        // Only today's tram result is inside the range now, and the adapter must hold just that
        // one row.
        waitFor { search.searchResultCounter!!.text == "1 results" }
        assertEquals(1, rows.itemCount)
    }

    @Test
    fun `a pull on the Media page reloads its videos and the spinner stops`() {
        val main = start()
        main.showPage("Media")
        val shown = main.moduleHolder<YoutubeModuleViewHolder>()
        waitFor { shown.recyclerViewYoutube.adapter != null }
        val videos = shown.recyclerViewYoutube.adapter
        // The nearest SwipeRefreshLayout above the video module.
        val spinner = generateSequence(shown.itemView.parent) { it.parent }.filterIsInstance<SwipeRefreshLayout>().first()

        // A finger pulls the list down from its top
        val time = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Int) = spinner.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, spinner.width / 2f, y.toFloat(), 0))
        touch(MotionEvent.ACTION_DOWN, 10)
        // Moves the finger from 40 to 640 px in 40 px steps.
        for (y in 40..640 step 40) touch(MotionEvent.ACTION_MOVE, y)
        touch(MotionEvent.ACTION_UP, 640)
        // Robolectric runs the spinner's drop-in but draws no frame, so it tells the spinner its end as drawing would
        settle(5)
        // The spinner's ImageView child is its first ImageView child; View's private
        // onAnimationEnd is called on it through reflection.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke((0 until spinner.childCount).map(spinner::getChildAt).first { it is ImageView })
        assertTrue(spinner.isRefreshing)
        waitFor { !spinner.isRefreshing }
        assertFalse(spinner.isRefreshing)
        // A reload must install a new adapter rather than reuse the old one.
        assertNotSame(videos, main.moduleHolder<YoutubeModuleViewHolder>().recyclerViewYoutube.adapter)
    }

    @Test
    fun `the archive module of the shipped configuration shows its date picker`() {
        val main = start()
        main.showPage("Archive")
        val archive = main.moduleHolder<ArchiveModuleViewHolder>()
        // The shipped configuration shows the archive's date-picker container.
        assertEquals(View.VISIBLE, archive.archiveDatePickerContainer!!.visibility)
        archive.archiveDatePickerButton!!.performClick()
        settle(5)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun `an in-app link in a web module opens its page and the app stays up`() {
        val main = start()
        main.showPage("Media")
        val web = main.moduleHolder<WebviewViewHolder>().webview
        // The page the module loaded is reported as finished before the link is tried.
        shadowOf(web).webViewClient.onPageFinished(web, "${server.baseUrl}/web/city.html")
        val page = "${server.baseUrl}/web/coast.html"
        // The vlinternal link carries the target page URL-encoded, plus a title. A return of true
        // means the web view does not load the link itself.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "vlinternal://module?url=${Uri.encode(page)}&title%3A=Coast"))

        val opened = nextStarted()
        // The link opens as a plain ACTION_VIEW of the page URL, and the main screen does not
        // finish.
        assertEquals(Intent.ACTION_VIEW to page, opened.action to opened.dataString)
        assertFalse(main.isFinishing)
    }

    @Test
    fun `a search link shows its query in the archive's search field and lists that search's results`() {
        val controller = startMain()
        // The search link arrives as a new intent to the paused main screen, as it would when the
        // app is already open.
        controller.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("newsreader://open/search?query=ferry&title=newsdemo/CITY"))).resume()
        settle()
        controller.pause().newIntent(nextStarted()).resume() // the kiosk, on the title's archive page
        settle()

        val search = controller.get().moduleHolder<SearchViewHolder>()
        // The query from the link is shown in the archive's search field.
        assertEquals("ferry", search.searchView!!.query.toString())
        waitFor { search.searchResultCounter!!.text == "1 results" }
        assertEquals("1 results", search.searchResultCounter!!.text)
    }

    @Test
    fun `once the queue has ended, the panel reads Play after one tap and after two`() {
        val main = start()
        // Plays the narrated teaser and waits until the queue has ended.
        main.moduleHolder<ArticleTeaserViewHolder>().recyclerView.descendants().first { it.id == dk.velrotor.article_teaser.R.id.play_narrated_article_teaser }.performClick()
        waitFor { main.audioPlayerHelper.player.playbackState == Player.STATE_ENDED }
        val playPause = main.findViewById<View>(R.id.audio_overlay).findViewById<Button>(com.velrotor.reader.base.R.id.audio_player_play_pause)
        assertEquals("Play", playPause.text.toString())
        // Tapping the button after the queue has ended must leave its label reading Play, after
        // one tap and after two.
        repeat(2) {
            playPause.performClick()
            settle(5)
            assertEquals("Play", playPause.text.toString())
        }
    }

    @Test
    fun `opening live-feed items keeps their text size, and bigger text raises it one step`() {
        start()
        val items = ArrayList(FullRSS.getFullRSSItems("${server.baseUrl}/rss/news.xml").fullRSSItems)
        val detail = open<LiveFeedDetailActivity>(Intent().putExtra("extra_rss_list", items).putExtra("position_livefeed_clicked", 1))
        // The text size is kept as zoomText in this preferences file; opening an item leaves it at
        // 110.
        val zoom = detail.getSharedPreferences("live.feed.actvitiy", Context.MODE_PRIVATE)
        assertEquals(110, zoom.getInt("zoomText", 0))

        detail.findViewById<View>(dk.velrotor.live_feed.R.id.rss_bigger_text).performClick()
        settle(5)
        // One tap on bigger text raises the size by one step of 5, to 115.
        assertEquals(115, zoom.getInt("zoomText", 0))
    }

    @Test
    fun `the settings tab opened a second time shows one settings screen`() {
        val main = start()
        main.openTab("settings")
        main.openTab("kiosk")
        main.openTab("settings")
        val settings = main.supportFragmentManager.fragments.filterIsInstance<SettingsPreferenceFragment>()
        // Exactly one SettingsPreferenceFragment must remain, and its view must be shown.
        assertEquals(listOf(true), settings.map { it.view!!.isShown })
    }
}
