package com.velrotor.reader.base.model.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.velrotor.reader.base.model.SearchResult

/**
 * One hit of the archive search: a page of an issue, with its text snippets. publicationDate is
 * yyyy-MM-dd; catalog is the catalog number as a string.
 */
@JsonClass(generateAdapter = true)
data class ArchiveSearchResultItem(
        @Json(name = "customer") override val customer: String,
        @Json(name = "catalog") val catalog: String,
        @Json(name = "folder_id") val folderId: String,
        @Json(name = "publication_date") val publicationDate: String,
        @Json(name = "title") val title: String,
        @Json(name = "page") val page: Int,
        @Json(name = "page_teaser_image_url") val pageTeaserImageUrl: String,
        @Json(name = "text_snippets") val textSnippets: List<String>,
        @Json(name = "image_snippet_urls") val imageSnippetUrls: List<String>,
        @Json(name = "preferred_snippet_type") val preferredSnippetType: String
) : SearchResult {
    override val catalogNumber: Int
        get() = catalog.toInt()
}
