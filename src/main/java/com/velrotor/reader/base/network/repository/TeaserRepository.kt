package com.velrotor.reader.base.network.repository

import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.model.Teaser
import com.velrotor.reader.base.network.api.ContentApi
import javax.inject.Inject

/**
 * The article teasers of an issue, from the content server, in page order.
 */
class TeaserRepository @Inject constructor(
    private val contentApi: ContentApi,
    private val resources: AppResources,
    private val database: DatabaseHelper
) {

    suspend fun getTeasersCoroutine(customer: String, catalog: Int): List<Teaser> =
        contentApi.getTeasersCoroutine(customer, catalog)
}

/** The teasers' categories, each once, in the order they first come. */
fun List<Teaser>.getCategories(): List<String> = map { it.category }.distinct()

fun getTeasersByCategory(teasers: List<Teaser>, category: String): List<Teaser> =
    teasers.filter { it.category == category }
