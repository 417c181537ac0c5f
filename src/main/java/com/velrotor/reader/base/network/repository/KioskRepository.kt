package com.velrotor.reader.base.network.repository

import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.model.ProvisionalKt
import com.velrotor.reader.base.network.api.ContentApi
import com.velrotor.reader.base.utils.UserConfig
import io.reactivex.Single
import javax.inject.Inject

/**
 * The kiosk: the issues ("provisionals") of titles from the content server, newest first. Titles
 * are "customer/title" ids; a date is yyyy-MM-dd or "tomorrow", which takes in the issues that are
 * out early for tomorrow.
 */
class KioskRepository @Inject constructor(
    private val contentApi: ContentApi,
    private val databaseHelper: DatabaseHelper,
    private val teaserRepository: TeaserRepository,
    private val appResources: AppResources
) {

    /** The issues of the first kiosk's titles (of all configured titles without one). */
    fun getProvisionals(): Single<ProvisionalKt> = contentApi.getProvisionals(
        (UserConfig.getTitlesFromFirstKiosk() ?: UserConfig.getAllTitles()).joinToString(","), TOMORROW, DEFAULT_DAYS
    )

    /** The issues of titles published on or before date, going back limitDays days. */
    suspend fun getProvisionalsCoroutine(
        titles: Array<String>,
        date: String = TOMORROW,
        limitDays: Int = DEFAULT_DAYS
    ): ProvisionalKt = contentApi.getProvisionalsCoroutine(titles.joinToString(","), date, limitDays)

    suspend fun getSingleProvisionalCoroutine(customer: String?, catalog: Int): ProvisionalKt =
        contentApi.getSingleProvisionalCoroutine(customer, catalog)

    /** Issues related by tags to the issues with these payloads; see ContentApi.getRelatedCoroutine. */
    suspend fun getRelatedCoroutine(
        titles: Array<String>,
        payloads: Array<String>,
        tags: String,
        matchTags: String,
        tagsCombinationMode: String,
        limit: Int,
        dates: String
    ): ProvisionalKt = contentApi.getRelatedCoroutine(
        titles.joinToString(","), payloads.joinToString(","), tags, matchTags, tagsCombinationMode, limit, dates
    )

    fun getDemoProvisional(title: String): Single<ProvisionalKt> = contentApi.getDemoProvisional(title)

    companion object {
        private const val TOMORROW = "tomorrow"
        // The modules' default reach back in days.
        private const val DEFAULT_DAYS = 14
    }
}
