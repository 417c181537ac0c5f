/*
 * Holds one page of archive search results, filled from JSON by a Moshi-generated adapter. It
 * carries the paging values sent back, the item list, and a next offset that may be null.
 */
package com.velrotor.reader.base.model.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArchiveSearchResult(
        @Json(name = "offset") val offset: Int,
        @Json(name = "limit") val limit: Int,
        @Json(name = "max_snippets") val maxSnippets: Int,
        @Json(name = "text_snippet_length") val textSnippetLength: Int,
        @Json(name = "max_results") val maxResults: Int,
        @Json(name = "next_offset") val nextOffset: Int?,
        @Json(name = "results") val searchResults: List<ArchiveSearchResultItem>
)
