/*
 * Supplies the bookmarks screen with its articles, sorted by Article.PublishedPageRefComparator,
 * and converts article HTML to plain text for display.
 */
package dk.velrotor.bookmarks

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.velrotor.reader.base.model.Article

import java.util.Collections

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BookmarksViewModel(
    application: Application
) : AndroidViewModel(application) {

    private val bookmarkRepository: BookmarksRepository = BookmarksRepository()

    /**
     * The flow reads the database only when collected and emits one sorted list; if the read
     * throws, runCatching absorbs it and the flow completes without emitting.
     */
    suspend fun getBookmarksFromDb(): Flow<List<Article>> {
        return flow {
            val bookmarksFromDb =
                runCatching { bookmarkRepository.getBookmarkArticlesFromDb() }
            if (bookmarksFromDb.isSuccess) {
                val bookmarks: List<Article> = bookmarksFromDb.getOrThrow()
                // Sorts in place the list the repository returned.
                Collections.sort(bookmarks, Article.PublishedPageRefComparator())
                emit(bookmarks)
            }
        }
    }

    companion object {
        /**
         * API 24 added the overload taking a mode flag, and older versions use the one-argument
         * form; toString keeps only the text and drops the formatting spans.
         */
        fun convertHtmlContentAsText(htmlRaw: String): String {
            return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                android.text.Html.fromHtml(htmlRaw, android.text.Html.FROM_HTML_MODE_LEGACY)
                    .toString()
            } else {
                android.text.Html.fromHtml(htmlRaw).toString()
            }
        }
    }
}
