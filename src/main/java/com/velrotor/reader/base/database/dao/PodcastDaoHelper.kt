package com.velrotor.reader.base.database.dao

import com.google.android.exoplayer2.upstream.cache.Cache
import com.velrotor.reader.base.database.VelrotorDatabase
import com.velrotor.reader.base.model.room.relations.PodcastWithEpisodes
import com.velrotor.reader.base.preferences.AudioPreferences
import com.velrotor.reader.base.utils.storage.Storage

/**
 * The podcasts kept on the device, each with its episodes, as the podcast directories list them.
 * Reads and writes block: call them off the main thread. The audio preferences, storage and cache
 * are what the component hands over; storing podcasts needs only the database.
 */
class PodcastDaoHelper(
    private val database: VelrotorDatabase,
    audioPreferences: AudioPreferences,
    storage: Storage,
    cache: Cache
) {
    private val dao = database.podcastDao()

    /**
     * Stores each podcast as fetched: its row is replaced and its episodes become exactly the given
     * ones (each marked as the podcast's), so episodes the directory dropped are gone.
     */
    fun savePodcasts(podcasts: List<PodcastWithEpisodes>) = database.runInTransaction(Runnable {
        podcasts.forEach {
            it.episodes.forEach { episode -> episode.podcastId = it.podcast.id }
            dao.insertPodcast(it.podcast)
            dao.deleteEpisodes(it.podcast.id)
            dao.insertEpisodes(it.episodes)
        }
    })

    /** The stored podcasts with these ids, each with its episodes. */
    fun getPodcasts(ids: List<String>): List<PodcastWithEpisodes> = dao.getPodcasts(ids)
}
