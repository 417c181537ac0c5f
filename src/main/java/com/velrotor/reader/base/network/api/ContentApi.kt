package com.velrotor.reader.base.network.api

import com.velrotor.reader.base.model.ArchiveTeaserJson
import com.velrotor.reader.base.model.ProvisionalKt
import com.velrotor.reader.base.model.Teaser
import com.velrotor.reader.base.model.json.ArchiveSearchResult
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The content server (base R.string.url_content_api): the issues on offer ("provisionals"), their
 * teasers, the archive search and the archive teasers. titles are comma-joined "customer/title"
 * ids; a date is yyyy-MM-dd, or "today" or "tomorrow".
 */
interface ContentApi {

    /** The issues of titles published on or before date and less than days days before it, newest first. */
    @GET("provisionals")
    fun getProvisionals(
        @Query("titles") titles: String,
        @Query("date") date: String,
        @Query("days") days: Int
    ): Single<ProvisionalKt>

    @GET("provisionals")
    suspend fun getProvisionalsCoroutine(
        @Query("titles") titles: String,
        @Query("date") date: String,
        @Query("days") days: Int
    ): ProvisionalKt

    /** The one issue, as a list of one; HTTP 404 when there is no such issue. */
    @GET("provisionals/{customer}/{catalog}")
    suspend fun getSingleProvisionalCoroutine(
        @Path("customer") customer: String?,
        @Path("catalog") catalog: Int
    ): ProvisionalKt

    /**
     * Up to limit issues of the titles' customers, newest first, whose tags match the tags of
     * the issues with these payloads (comma-joined): all of them (matchTags "all") or any
     * ("any"). Given tags (comma-joined) narrow these ("intersection") or add to them ("union").
     * dates is "" or "from,to" (either may be empty).
     */
    @GET("related")
    suspend fun getRelatedCoroutine(
        @Query("titles") titles: String,
        @Query("payloads") payloads: String,
        @Query("tags") tags: String,
        @Query("match_tags") matchTags: String,
        @Query("tags_combination_mode") tagsCombinationMode: String,
        @Query("limit") limit: Int,
        @Query("dates") dates: String
    ): ProvisionalKt

    /** The title's demo issues, which anyone may read, newest first. */
    @GET("demo")
    fun getDemoProvisional(@Query("title") title: String): Single<ProvisionalKt>

    /** The teasers in page order. */
    @GET("teasers/{customer}/{catalog}")
    suspend fun getTeasersCoroutine(@Path("customer") customer: String, @Path("catalog") catalog: Int): List<Teaser>

    /** url is R.string.url_search, filled. */
    @GET
    suspend fun getArchiveSearchResult(@Url url: String): ArchiveSearchResult

    /**
     * For each number of years back in years (comma-joined), the titles' issues published that
     * many years before today, give or take deviationDays days.
     */
    @GET("archive-teasers")
    suspend fun getArchiveTeasers(
        @Query("titles") titles: String,
        @Query("years") years: String,
        @Query("deviation_days") deviationDays: String
    ): ArchiveTeaserJson
}
