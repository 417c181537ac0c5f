/*
 * Holds article teaser settings read by a generated Moshi adapter; both exclusion flags default to
 * false when absent, while titles has no default and may be null.
 */
package com.velrotor.reader.base.model.json.modules

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleTeaserModuleConfiguration(
        @Json(name = "excludeNarratedArticles") val excludeNarratedArticles: Boolean = false,
        @Json(name = "excludeNonNarratedArticles") val excludeNonNarratedArticles: Boolean = false,
        @Json(name = "titles") val titles: List<String>?
) : ModuleItemConfiguration()
