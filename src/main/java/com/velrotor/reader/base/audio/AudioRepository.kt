package com.velrotor.reader.base.audio

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.database.dao.PodcastDaoHelper
import com.velrotor.reader.base.model.NarratedArticle
import com.velrotor.reader.base.model.room.Podcast
import com.velrotor.reader.base.model.room.PodcastEpisode
import com.velrotor.reader.base.model.room.relations.PodcastWithEpisodes
import com.velrotor.reader.base.network.api.CacheApi
import com.velrotor.reader.base.network.repository.TeaserRepository
import com.velrotor.reader.base.preferences.AudioPreferences
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The podcasts of the editors' podcast directories and the read-aloud articles of an issue, from
 * the cache server; fetched podcasts are kept in the database. The other dependencies are what the
 * component hands over.
 */
class AudioRepository @Inject constructor(
    database: DatabaseHelper,
    private val podcastDaoHelper: PodcastDaoHelper,
    appResources: AppResources,
    teaserRepository: TeaserRepository,
    private val cacheApi: CacheApi,
    audioPreferences: AudioPreferences
) {
    private val moshi = Moshi.Builder().build()
    private val directoryAdapter = moshi.adapter<Map<String, List<Map<String, Any>>>>(Types.newParameterizedType(Map::class.java,
        String::class.java, Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))))
    private val podcastAdapter = moshi.adapter(Podcast::class.java)
    private val episodesAdapter = moshi.adapter<List<PodcastEpisode>>(Types.newParameterizedType(List::class.java, PodcastEpisode::class.java))

    /**
     * The podcasts the directory file lists, stored and then read back from the database, each with
     * its episodes newest first.
     */
    fun getPodcasts(directory: String, fileName: String): Flow<List<PodcastWithEpisodes>> = flow {
        val podcasts = directoryAdapter.fromJson(cacheApi.getPodcastDirectory(directory, fileName).string())!!.getValue("podcasts").map {
            PodcastWithEpisodes(podcastAdapter.fromJsonValue(it)!!, episodesAdapter.fromJsonValue(it["episodes"])!!)
        }
        podcastDaoHelper.savePodcasts(podcasts)
        emit(podcastDaoHelper.getPodcasts(podcasts.map { it.podcast.id })
            .map { PodcastWithEpisodes(it.podcast, it.episodes.sortedByDescending { episode -> episode.sortKey }) })
    }.flowOn(Dispatchers.IO)

    /** The articles that have a recording. */
    suspend fun getTeasersWithNarratedArticlesCoroutine(customer: String, catalog: Int): List<NarratedArticle> =
        cacheApi.getNarratedArticles(customer, catalog)
}
