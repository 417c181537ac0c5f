/*
 * Builds the audio stack on a local content server, an in-memory Room database and an ExoPlayer
 * SimpleCache, then checks two things: that the repository fetches and stores podcasts, and that
 * the player streams an episode to its end. The init block wires things in order: shared resources
 * go into ContextHolder, then the Retrofit APIs pointed at the server, then the DAO helper and the
 * repository. JUnit makes a new instance for each test, so every test gets its own server,
 * database and cache. tearDown releases them again.
 */
package com.velrotor.reader.base.audio

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.squareup.moshi.Moshi
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.R
import com.velrotor.reader.base.audio.download.AudioDownloadTracker
import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.database.VelrotorDatabase
import com.velrotor.reader.base.database.dao.PodcastDaoHelper
import com.velrotor.reader.base.network.OkHttpFactory
import com.velrotor.reader.base.network.api.CacheApi
import com.velrotor.reader.base.network.api.ContentApi
import com.velrotor.reader.base.network.createApi
import com.velrotor.reader.base.network.repository.TeaserRepository
import com.velrotor.reader.base.network.retrofitBuilder
import com.velrotor.reader.base.preferences.AudioPreferences
import com.velrotor.reader.base.utils.Replace
import com.velrotor.reader.base.utils.VolatileResources
import com.velrotor.reader.base.utils.storage.Storage
import java.io.File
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

/** The audio repository and player against the content-server stand-in on a free port. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioTest {

    private val server = ContentServer(File("stubs/server/data"), 0).start()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Main-thread queries are allowed because the tests call the DAO helper straight from the test
     * thread, where Room otherwise throws.
     */
    private val database = Room.inMemoryDatabaseBuilder(app, VelrotorDatabase::class.java).allowMainThreadQueries().build()
    /**
     * One ExoPlayer database provider backs both this cache's index and the DownloadManager built
     * in the player test.
     */
    private val cacheIndex = ExoDatabaseProvider(app)
    /**
     * NoOpCacheEvictor never evicts, so everything the player streams stays in the cache, and the
     * player test checks for it.
     */
    private val cache = SimpleCache(File(app.cacheDir, "audio"), NoOpCacheEvictor(), cacheIndex)
    private val dataSourceFactory = DefaultDataSourceFactory(app, "test")
    private val podcastDaoHelper: PodcastDaoHelper
    private val repository: AudioRepository

    init {
        val resources = VolatileResources(app)
        val appResources = AppResources(app, resources)
        ContextHolder.instance = ContextHolder(app, appResources, resources)
        // Turns a URL string resource into a live address by putting the server's base URL in
        // place of its SERVER token.
        fun url(resId: Int) = Replace.`in`(resId).replace("SERVER", server.baseUrl).format().toString()
        val retrofit = retrofitBuilder(OkHttpFactory.client, Moshi.Builder().build())
        val teaserRepository = TeaserRepository(retrofit.createApi<ContentApi>(url(R.string.url_content_api)), appResources, DatabaseHelper.getDatabaseHelper())
        // The DAO helper writes to the in-memory database, and the first test reads the stored
        // podcasts back through this same helper.
        podcastDaoHelper = PodcastDaoHelper(database, AudioPreferences(app), Storage.getInstance(), cache)
        repository = AudioRepository(DatabaseHelper.getDatabaseHelper(), podcastDaoHelper, appResources, teaserRepository,
            retrofit.createApi(url(R.string.url_cache_api)), AudioPreferences(app))
    }

    @After
    fun tearDown() {
        server.stop()
        // A SimpleCache keeps its folder locked until it is released, so without this the next
        // test's cache on the same "audio" folder could not open.
        cache.release()
        cacheIndex.close()
        database.close()
    }

    @Test
    fun `a directory's podcasts come newest episode first and are kept in the database`() = runBlocking {
        val podcasts = repository.getPodcasts("podcasts", "podcasts.json").first()

        assertEquals(listOf("city-talk", "coast-lines"), podcasts.map { it.podcast.id })
        // Episodes come newest first within a podcast: city-talk-3 ahead of city-talk-2.
        assertEquals(listOf("city-talk-3", "city-talk-2"), podcasts[0].episodes.map { it.id })
        assertEquals("${server.baseUrl}/media/city-talk-3.wav", podcasts[0].episodes[0].audioUrl)
        // Compared as a set because the read-back order is not under test; coast-lines-1 shows
        // that the second podcast's episodes are stored too.
        assertEquals(setOf("city-talk-2", "city-talk-3", "coast-lines-1"),
            podcastDaoHelper.getPodcasts(listOf("city-talk", "coast-lines")).flatMap { it.episodes }.map { it.id }.toSet())
    }

    @Test
    fun `the player plays an episode from the stand-in`() {
        val episode = runBlocking { repository.getPodcasts("podcasts", "podcasts.json").first() }[0].episodes[0]
        // A DownloadManager over the same cache and index is built only to give the helper its
        // AudioDownloadTracker.
        val downloadManager = DownloadManager(app, cacheIndex, cache, dataSourceFactory, Executors.newSingleThreadExecutor())
        val helper = AudioPlayerHelper(cache, dataSourceFactory, app, AudioPreferences(app), repository, AudioDownloadTracker(downloadManager), database)

        helper.playAudioItem(episode)
        var ticks = 0
        // Waits at most 500 rounds for playback to end. Each round advances the paused Robolectric
        // main looper by 10 ms so posted player callbacks run, then sleeps 5 ms so loading threads
        // progress: about 5 s of looper time and 2.5 s of sleep at most.
        while (helper.player.playbackState != Player.STATE_ENDED && ticks++ < 500) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }

        assertEquals(episode, helper.currentItem.value)
        assertEquals(listOf(episode), helper.queue)
        assertEquals(Player.STATE_ENDED, helper.player.playbackState)
        // A non-zero cache size shows that the streamed audio passed through the cache.
        assertTrue(cache.cacheSpace > 0)
        helper.player.release()
    }
}
