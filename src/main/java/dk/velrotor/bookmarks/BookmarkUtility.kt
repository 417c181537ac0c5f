package dk.velrotor.bookmarks

import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.model.Article

object BookmarkUtility {

    /** Removes the article's bookmark when it is bookmarked (isBookmarked true), else saves one. */
    fun bookmarkArticle(article: Article, isBookmarked: Boolean) {
        val databaseHelper = DatabaseHelper.getDatabaseHelper()
        if (isBookmarked) databaseHelper.deleteBookmark(article) else databaseHelper.insertBookmark(article)
    }
}
