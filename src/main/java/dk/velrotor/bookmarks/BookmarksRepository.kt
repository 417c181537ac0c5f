/*
 * Reads the bookmarked articles through the shared DatabaseHelper on the IO dispatcher, so a
 * caller on the main thread does not block.
 */
package dk.velrotor.bookmarks

import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.model.Article

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookmarksRepository() {

    suspend fun getBookmarkArticlesFromDb(): List<Article> {
        return withContext(Dispatchers.IO) {
            val databaseHelper = DatabaseHelper.getDatabaseHelper()
            return@withContext databaseHelper.bookmarkedArticles
        }
    }

}
