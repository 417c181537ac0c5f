package com.velrotor.reader.base.network.api

import com.velrotor.reader.base.model.NarratedArticle
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The cache server (base R.string.url_cache_api): files the editors publish, such as the podcast
 * directories, and the read-aloud articles of an issue.
 */
interface CacheApi {

    /** A podcast directory file (e.g. "podcasts", "podcasts.json") as published: JSON {"podcasts": [...]}. */
    @GET("{directory}/{fileName}")
    suspend fun getPodcastDirectory(@Path("directory") directory: String, @Path("fileName") fileName: String): ResponseBody

    /** The articles that have a recording. */
    @GET("narrated/{customer}/{catalog}")
    suspend fun getNarratedArticles(@Path("customer") customer: String, @Path("catalog") catalog: Int): List<NarratedArticle>
}
