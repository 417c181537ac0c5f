/*
 * Robolectric tests that wire the audio stack by hand and drive it through AudioPlayerManager,
 * PodcastOverviewViewModel, PodcastModule and AudioFileCleanupWorker. The stack uses Retrofit APIs
 * pointed at a local ContentServer, an in-memory Room database, and ExoPlayer's cache and download
 * manager from CoreAudioModule. The init block builds each object in dependency order, and
 * tearDown releases the player, server, cache, cache index and database after every test. Results
 * that arrive later are awaited with waitFor, which polls a condition while advancing the main
 * looper.
 */
package com.velrotor.reader.audio.universe

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.offline.DefaultDownloadIndex
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.Cache
import com.squareup.moshi.Moshi
import com.velrotor.reader.audio.universe.module.PodcastModule
import com.velrotor.reader.audio.universe.module.PodcastModuleViewHolder
import com.velrotor.reader.audio.universe.overview.PodcastOverviewViewModel
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.R
import com.velrotor.reader.base.audio.AudioFileCleanupWorker
import com.velrotor.reader.base.audio.AudioPlayerHelper
import com.velrotor.reader.base.audio.AudioRepository
import com.velrotor.reader.base.audio.download.AudioDownloadTracker
import com.velrotor.reader.base.audio.utils.AudioPlayerManager
import com.velrotor.reader.base.authenticate.AuthenticateManager
import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.database.VelrotorDatabase
import com.velrotor.reader.base.database.dao.PodcastDaoHelper
import com.velrotor.reader.base.di.CoreAudioModule
import com.velrotor.reader.base.model.AudioTrackingSource
import com.velrotor.reader.base.model.json.modules.PodcastModuleConfiguration
import com.velrotor.reader.base.model.room.PodcastEpisode
import com.velrotor.reader.base.modules.TestModuleContainer
import com.velrotor.reader.base.navigator.Navigator
import com.velrotor.reader.base.network.OkHttpFactory
import com.velrotor.reader.base.network.createApi
import com.velrotor.reader.base.network.repository.KioskRepository
import com.velrotor.reader.base.network.repository.TeaserRepository
import com.velrotor.reader.base.network.retrofitBuilder
import com.velrotor.reader.base.preferences.AudioPreferences
import com.velrotor.reader.base.preferences.UserPreferences
import com.velrotor.reader.base.utils.Replace
import com.velrotor.reader.base.utils.VolatileResources
import com.velrotor.reader.base.utils.storage.Storage
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.ContentServer

/** Podcasts played through the player manager, in the podcast module and the overview, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PodcastAudioTest {

    /**
     * Port 0 lets the server pick a free port. url() later puts its baseUrl in place of SERVER in
     * the url resources.
     */
    private val server = ContentServer(File("stubs/server/data"), 0).start()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Robolectric runs tests on the main thread, and Room refuses queries there without
     * allowMainThreadQueries.
     */
    private val database = Room.inMemoryDatabaseBuilder(app, VelrotorDatabase::class.java).allowMainThreadQueries().build()
    private val audioModule = CoreAudioModule()
    private val cacheIndex: ExoDatabaseProvider
    private val cache: Cache
    private val dataSourceFactory: DefaultDataSourceFactory
    private val appResources: AppResources
    private val podcastDaoHelper: PodcastDaoHelper
    private val repository: AudioRepository
    private val helper: AudioPlayerHelper
    /**
     * The object most tests act through. It is built last because it needs authenticateManager,
     * helper, kioskRepository and tracker.
     */
    private val manager: AudioPlayerManager

    /**
     * ContextHolder.instance is set before any of the repositories, helpers or managers below are
     * built.
     */
    init {
        val resources = VolatileResources(app)
        appResources = AppResources(app, resources)
        ContextHolder.instance = ContextHolder(app, appResources, resources)
        // Reads the string resource through Replace, puts the server's baseUrl where it says
        // SERVER, and formats the result. This points each API at the local server.
        fun url(resId: Int) = Replace.`in`(resId).replace("SERVER", server.baseUrl).format().toString()
        val retrofit = retrofitBuilder(OkHttpFactory.client, Moshi.Builder().build())
        val teaserRepository = TeaserRepository(retrofit.createApi(url(R.string.url_content_api)), appResources, DatabaseHelper.getDatabaseHelper())
        val kioskRepository = KioskRepository(retrofit.createApi(url(R.string.url_content_api)), DatabaseHelper.getDatabaseHelper(), teaserRepository, appResources)
        // This one provider backs the cache, both download managers' indexes, and the record
        // written directly in the download test.
        cacheIndex = audioModule.provideAudioDatabaseProvider(app) as ExoDatabaseProvider
        cache = audioModule.provideAudioCache(appResources, cacheIndex)
        dataSourceFactory = audioModule.provideDefaultDataSourceFactory(app, audioModule.getAudioHttpClient(OkHttpFactory.client, UserPreferences()))
        // The player helper and the manager share this tracker. The download test builds its own
        // tracker on a second download manager.
        val tracker = AudioDownloadTracker(audioModule.provideAudioDownloadManager(app, cacheIndex, cache, dataSourceFactory))
        podcastDaoHelper = PodcastDaoHelper(database, AudioPreferences(app), Storage.getInstance(), cache)
        repository = AudioRepository(DatabaseHelper.getDatabaseHelper(), podcastDaoHelper, appResources, teaserRepository,
            retrofit.createApi(url(R.string.url_cache_api)), AudioPreferences(app))
        helper = AudioPlayerHelper(cache, dataSourceFactory, app, AudioPreferences(app), repository, tracker, database)
        val authenticateManager = AuthenticateManager(retrofit.createApi(url(R.string.url_authenticate_api)), kioskRepository, Navigator(app), UserPreferences(), appResources)
        manager = AudioPlayerManager(authenticateManager, helper, kioskRepository, database, podcastDaoHelper, AudioPreferences(app), tracker)
    }

    /**
     * The player is released before the cache it reads from, and the cache before the database
     * provider that indexes it.
     */
    @After
    fun tearDown() {
        helper.player.release()
        server.stop()
        cache.release()
        cacheIndex.close()
        database.close()
    }

    /**
     * Checks the condition every few milliseconds of real time, advancing Robolectric's main
     * looper by 10 ms each round so posted callbacks and LiveData updates run. After 10 seconds it
     * fails, putting the player's last error in the message; that error is null when the player
     * reported none.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out (player error: ${helper.player.playerError})" }
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Takes only the first emission of the podcasts flow for the "podcasts" feed and flattens
     * every podcast's episodes into one list in emitted order. The tests index into that list, so
     * positions 0, 1 and 2 depend on that order. The overview test calls it only to have the
     * podcasts loaded first.
     */
    private fun episodes(): List<PodcastEpisode> = runBlocking { repository.getPodcasts("podcasts", "podcasts.json").first() }.flatMap { it.episodes }

    @Test
    fun `an episode plays through the player manager`() {
        val episode = episodes()[1]

        // Called inside runBlocking so the test waits for the call to return. Playback is only
        // confirmed by the waitFor that follows.
        runBlocking { manager.playAudioItem(episode, AudioTrackingSource.FrontPage, null) }
        waitFor { helper.isPlaying.value == true }

        assertEquals(episode, helper.currentItem.value)
        // Playing a single item must leave a one-element queue with nothing queued after it.
        assertEquals(listOf(episode), helper.queue)
    }

    @Test
    fun `the overview lists one podcast's episodes newest first and plays them all in order`() {
        episodes()
        // Built with the shared manager, helper and dao helper, so playAll goes through the same
        // player the assertions read.
        val viewModel = PodcastOverviewViewModel(appResources, manager, helper, podcastDaoHelper, Navigator(app), AudioPreferences(app))

        // Looks up one podcast by id. The assertions expect its title and its episode ids in the
        // order city-talk-3, city-talk-2.
        viewModel.load("city-talk")
        waitFor { viewModel.episodes.value != null }
        assertEquals("City Talk", viewModel.podcast.value!!.title)
        assertEquals(listOf("city-talk-3", "city-talk-2"), viewModel.episodes.value!!.map { it.id })

        // playAll must queue exactly the listed episodes and begin at the first one, as the next
        // two assertions check.
        viewModel.playAll()
        waitFor { helper.isPlaying.value == true }
        assertEquals(viewModel.episodes.value, helper.queue)
        assertEquals(viewModel.episodes.value!![0], helper.currentItem.value)
    }

    @Test
    fun `the podcast module shows the newest episodes up to its limit, a tap plays one`() {
        // A listener that does nothing, since the test never taps "view more".
        val clicks = object : PodcastModule.PodcastModuleClicks {
            override fun onPodcastTextViewMoreClicked(fragmentManager: FragmentManager) = Unit
        }
        // The container builds a PodcastModule for any configuration whose type is
        // VLModulePodCast. The test's manager is put into that module so taps play through the
        // shared player.
        val container = TestModuleContainer(mapOf("VLModulePodCast" to {
            PodcastModule(repository, AudioPreferences(app), appResources, Navigator(app), clicks).apply { audioPlayerManager = manager }
        }))
        // The configuration names the feed and file; its 2 matches the two episode tiles expected
        // below.
        container.show(PodcastModuleConfiguration("podcasts", "podcasts.json", 2, null).apply { type = "VLModulePodCast" })
        // The module list holds one row, the podcast module itself.
        waitFor { container.list.adapter?.itemCount == 1 }

        val adapter = container.list.adapter!!
        // Creating and binding the row's holder directly gives the test the module's inner episode
        // list without a RecyclerView layout pass.
        val holder = adapter.createViewHolder(container.list, adapter.getItemViewType(0)) as PodcastModuleViewHolder
        // The cast lets bindViewHolder take the holder, because the adapter's own type parameter
        // is not known here.
        @Suppress("UNCHECKED_CAST")
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, 0)
        val episodes = holder.podcastRecyclerView.adapter as AudioUniverseAdapter
        // The inner list fills later, so the test waits until it has both items before building
        // tiles.
        waitFor { episodes.itemCount == 2 }
        // Each tile is created with view type 0 and bound at its position; their titles must come
        // back newest first.
        val tiles = (0 until 2).map { position ->
            episodes.createViewHolder(holder.podcastRecyclerView, 0).also { episodes.bindViewHolder(it, position) }.itemView
        }
        assertEquals(listOf("The tram comes to the harbour", "A library for everyone"),
            tiles.map { it.findViewById<TextView>(R.id.audio_item_title).text.toString() })

        // Tapping the second tile's play button must play that tile's episode, city-talk-2.
        tiles[1].findViewById<Button>(R.id.audio_item_play).performClick()
        waitFor { helper.isPlaying.value == true }
        assertEquals("city-talk-2", (helper.currentItem.value as PodcastEpisode).id)
    }

    @Test
    fun `an episode downloads, and the cleanup worker removes the downloads past their age`() {
        // fresh is the first listed episode and old the third. old is never fetched; it only
        // appears as a completed record in the download index.
        val (fresh, old) = episodes().let { it[0] to it[2] }
        // Written straight into the index on cacheIndex, so the download manager built next reads
        // it. Start and update times of 0 date the record at the epoch, and its length is left
        // unset.
        DefaultDownloadIndex(cacheIndex).putDownload(Download(DownloadRequest.Builder(old.id, Uri.parse(old.audioUrl)).build(),
            Download.STATE_COMPLETED, 0, 0, C.LENGTH_UNSET.toLong(), Download.STOP_REASON_NONE, Download.FAILURE_REASON_NONE))
        // A second download manager on the same cache and index, built after the old record is
        // written.
        val downloadManager = audioModule.provideAudioDownloadManager(app, cacheIndex, cache, dataSourceFactory).apply {
            // As AudioDownloadService starts it; the stand-in needs no validated network.
            requirements = Requirements(0)
            // Lifts any manual pause so the download requested below can start.
            resumeDownloads()
        }
        val tracker = AudioDownloadTracker(downloadManager)
        // fresh is fetched from the server. old already counts as downloaded because of its
        // completed record.
        tracker.download(fresh.id, fresh.audioUrl)
        waitFor { tracker.isDownloaded(fresh.id) }
        assertTrue(tracker.isDownloaded(old.id))

        // WorkerParameters are assembled by hand on a single-thread executor, so the worker runs
        // without a WorkManager. The two lambdas answer progress and foreground updates with
        // futures that never complete.
        val executor = Executors.newSingleThreadExecutor()
        val parameters = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() })
        // doWork runs on the test thread and must report success. The removal may show in the
        // tracker only later, hence the wait that follows.
        assertEquals(ListenableWorker.Result.success(), AudioFileCleanupWorker(app, parameters, tracker, repository).doWork())
        // Only old is removed; fresh, just downloaded, must remain.
        waitFor { !tracker.isDownloaded(old.id) }
        assertTrue(tracker.isDownloaded(fresh.id))
    }
}
