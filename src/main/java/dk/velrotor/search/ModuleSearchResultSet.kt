package dk.velrotor.search

import com.velrotor.reader.base.model.SearchResult
import com.velrotor.reader.base.model.SearchResultSet

/**
 * The query and the hits of one issue, handed to the reader that opens the issue.
 */
class ModuleSearchResultSet(val query: String, val searchResults: List<SearchResult>) : SearchResultSet
