/*
 * Saves podcasts with their episodes through PodcastDaoHelper into an in-memory Room database and
 * reads them back by podcast id. The helper is built in init once ContextHolder holds the shared
 * resources, and tearDown releases the ExoPlayer cache and its index before closing the database.
 * The second test shows that saving replaces a podcast's episode list rather than adding to it.
 * Podcasts left out of a save keep their episodes.
 */
package com.velrotor.reader.base.database

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.database.dao.PodcastDaoHelper
import com.velrotor.reader.base.model.room.Podcast
import com.velrotor.reader.base.model.room.PodcastEpisode
import com.velrotor.reader.base.model.room.relations.PodcastWithEpisodes
import com.velrotor.reader.base.preferences.AudioPreferences
import com.velrotor.reader.base.utils.VolatileResources
import com.velrotor.reader.base.utils.storage.Storage
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PodcastDaoHelperTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val database = Room.inMemoryDatabaseBuilder(app, VelrotorDatabase::class.java).allowMainThreadQueries().build()
    private val cacheIndex = ExoDatabaseProvider(app)
    private val cache = SimpleCache(File(app.cacheDir, "audio"), NoOpCacheEvictor(), cacheIndex)
    private val helper: PodcastDaoHelper

    init {
        val resources = VolatileResources(app)
        ContextHolder.instance = ContextHolder(app, AppResources(app, resources), resources)
        helper = PodcastDaoHelper(database, AudioPreferences(app), Storage.getInstance(), cache)
    }

    @After
    fun tearDown() {
        cache.release()
        cacheIndex.close()
        database.close()
    }

    /**
     * Only id and sortKey vary; every other field is fixed, so the assertions depend on ids alone.
     */
    private fun episode(id: String, sortKey: Long) =
        PodcastEpisode(id, "Episode $id", null, "http://127.0.0.1/media/$id.wav", 1, "2025-05-05", sortKey)

    /**
     * Wraps episodes in the relation type that savePodcasts takes and getPodcasts returns.
     */
    private fun podcast(id: String, vararg episodes: PodcastEpisode) =
        PodcastWithEpisodes(Podcast(id, "Podcast $id", null, null), episodes.toList())

    @Test
    fun storedPodcastsAreReadBackWithTheirEpisodes() {
        helper.savePodcasts(listOf(podcast("city", episode("c2", 2), episode("c3", 3)), podcast("coast", episode("k1", 1))))

        val stored = helper.getPodcasts(listOf("city", "coast")).associateBy { it.podcast.id }
        assertEquals("Podcast city", stored.getValue("city").podcast.title)
        // Compared as a set, so the test does not rely on the order in which episodes are read
        // back.
        assertEquals(setOf("c2", "c3"), stored.getValue("city").episodes.map { it.id }.toSet())
        assertEquals(listOf("k1"), stored.getValue("coast").episodes.map { it.id })
        // None of the builder's arguments is "coast", so this shows that saving links each episode
        // to the podcast it was listed under.
        assertEquals("coast", stored.getValue("coast").episodes[0].podcastId)
    }

    @Test
    fun savingAPodcastAgainDropsTheEpisodesItNoLongerLists() {
        helper.savePodcasts(listOf(podcast("city", episode("c2", 2), episode("c3", 3)), podcast("coast", episode("k1", 1))))
        // The second save lists only "city", now with c3 and c4 in place of c2 and c3.
        helper.savePodcasts(listOf(podcast("city", episode("c3", 3), episode("c4", 4))))

        assertEquals(setOf("c3", "c4"), helper.getPodcasts(listOf("city")).single().episodes.map { it.id }.toSet())
        // "coast" was not in the second save, so its episode k1 is left as it was.
        assertEquals(listOf("k1"), helper.getPodcasts(listOf("coast")).single().episodes.map { it.id })
    }
}
