package com.velrotor.reader.base.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.squareup.moshi.Moshi
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.Article
import com.velrotor.reader.base.model.Catalog

/**
 * The app's SQLite store: the downloaded issues (one catalogs row per customer and catalog), the
 * bookmarked articles (kept as the article's JSON) and the downloaded template packages. Values go
 * into SQL as parameters.
 */
class DatabaseHelper private constructor(private val appContext: Context) :
    SQLiteOpenHelper(appContext, DATABASE_NAME, null, DATABASE_VERSION) {

    /** Template packages: customer/folderID, their hash and where they are kept. */
    class TemplatePackage(val customer: String, val folderID: Int, val hash: String, val path: String)

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE catalogs (_id INTEGER PRIMARY KEY AUTOINCREMENT, customer TEXT NOT NULL, " +
            "published TEXT, catalog INTEGER NOT NULL, folderid INTEGER, spreadversion INTEGER, pages INTEGER, " +
            "pagewidth INTEGER, pageheight INTEGER, nameofcatalog TEXT, downloaddate TEXT, " +
            "autodeleteprevention INTEGER, hasarticles INTEGER, availableto TEXT, partialcontent TEXT, " +
            "lastreadpage INTEGER, UNIQUE (customer, catalog))")
        db.execSQL("CREATE TABLE bookmarks (customer TEXT NOT NULL, catalog INTEGER NOT NULL, refid TEXT NOT NULL, " +
            "article TEXT NOT NULL, PRIMARY KEY (customer, catalog, refid))")
        db.execSQL("CREATE TABLE templates (customer TEXT NOT NULL, folderid INTEGER NOT NULL, hash TEXT, path TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun getCatalog(customer: String, catalog: Int): Catalog? =
        getCatalogs(null, null, "customer = ? AND catalog = ?", customer, catalog.toString()).firstOrNull()

    /**
     * The stored issues matching the where clause (all for null), its "?" filled from whereArgs in
     * order, sorted by orderBy and at most limit of them.
     */
    fun getCatalogs(limit: String?, orderBy: String?, where: String?, vararg whereArgs: String): List<Catalog> =
        readableDatabase.query("catalogs", null, where, whereArgs, null, null, orderBy, limit).use { c ->
            generateSequence { if (c.moveToNext()) c.toCatalog() else null }.toList()
        }

    /** Stores the issue, replacing a stored row of the same customer and catalog; -1 on failure. */
    fun insertCatalog(catalog: Catalog): Long = writableDatabase.insertWithOnConflict("catalogs", null,
        ContentValues().apply {
            put("customer", catalog.customer)
            put("published", catalog.published)
            put("catalog", catalog.catalog)
            put("folderid", catalog.folderId)
            put("spreadversion", catalog.spreadVersion)
            put("pages", catalog.pages)
            put("pagewidth", catalog.pageWidth)
            put("pageheight", catalog.pageHeight)
            put("nameofcatalog", catalog.nameOfCatalog)
            put("downloaddate", catalog.downloadDate)
            put("autodeleteprevention", catalog.autoDeletePrevention)
            put("hasarticles", catalog.hasArticles)
            put("availableto", catalog.availableTo)
            put("partialcontent", catalog.partialContent.name)
            put("lastreadpage", catalog.lastReadPage)
        }, SQLiteDatabase.CONFLICT_REPLACE)

    /** True when a row was deleted. */
    fun deleteCatalog(catalog: Catalog): Boolean =
        writableDatabase.delete("catalogs", "customer = ? AND catalog = ?", arrayOf(catalog.customer, catalog.catalog.toString())) > 0

    fun updateCatalogPreventAutoDeleteState(catalog: Catalog) {
        writableDatabase.update("catalogs", ContentValues().apply { put("autodeleteprevention", catalog.autoDeletePrevention) },
            "customer = ? AND catalog = ?", arrayOf(catalog.customer, catalog.catalog.toString()))
    }

    /** The bookmarked articles, each with its stored issue (null when the issue is not stored). */
    val bookmarkedArticles: MutableList<Article>
        get() {
            val adapter = Moshi.Builder().build().adapter(Article::class.java)
            return readableDatabase.query("bookmarks", arrayOf("article"), null, null, null, null, null).use { c ->
                generateSequence { if (c.moveToNext()) adapter.fromJson(c.getString(0))!! else null }.toMutableList()
            }.onEach { it.catalog = getCatalog(it.customer, it.catalogNumber) }
        }

    /** Stores the article as a bookmark, replacing a stored one of the same customer, catalog and refid. */
    fun insertBookmark(article: Article): Long = writableDatabase.insertWithOnConflict("bookmarks", null,
        ContentValues().apply {
            put("customer", article.customer)
            put("catalog", article.catalogNumber)
            put("refid", article.refID)
            put("article", Moshi.Builder().build().adapter(Article::class.java).toJson(article))
        }, SQLiteDatabase.CONFLICT_REPLACE)

    /** True when a bookmark was deleted. */
    fun deleteBookmark(article: Article): Boolean = writableDatabase.delete("bookmarks", "customer = ? AND catalog = ? AND refid = ?",
        arrayOf(article.customer, article.catalogNumber.toString(), article.refID)) > 0

    val templatePackages: List<TemplatePackage>
        get() = readableDatabase.query("templates", arrayOf("customer", "folderid", "hash", "path"), null, null, null, null,
            "customer, folderid").use { c ->
            generateSequence { if (c.moveToNext()) TemplatePackage(c.getString(0), c.getInt(1), c.getString(2), c.getString(3)) else null }.toList()
        }

    private fun Cursor.toCatalog() = Catalog(
        getInt(getColumnIndexOrThrow("_id")), getString(getColumnIndexOrThrow("customer")),
        getString(getColumnIndexOrThrow("published")), getInt(getColumnIndexOrThrow("catalog")),
        getInt(getColumnIndexOrThrow("folderid")), getInt(getColumnIndexOrThrow("spreadversion")),
        getInt(getColumnIndexOrThrow("pages")), getInt(getColumnIndexOrThrow("pagewidth")),
        getInt(getColumnIndexOrThrow("pageheight")), getString(getColumnIndexOrThrow("nameofcatalog")),
        getString(getColumnIndexOrThrow("downloaddate")), getInt(getColumnIndexOrThrow("autodeleteprevention")) != 0,
        getInt(getColumnIndexOrThrow("hasarticles")) != 0, getString(getColumnIndexOrThrow("availableto")),
        getString(getColumnIndexOrThrow("partialcontent")), getInt(getColumnIndexOrThrow("lastreadpage"))
    )

    companion object {
        private const val DATABASE_NAME = "reader.db"
        private const val DATABASE_VERSION = 1
        private var instance: DatabaseHelper? = null

        /** The helper of the application context ContextHolder holds. */
        @JvmStatic
        @Synchronized
        fun getDatabaseHelper(): DatabaseHelper {
            val context = ContextHolder.instance.context
            instance?.takeIf { it.appContext === context }?.let { return it }
            instance?.close()
            return DatabaseHelper(context).also { instance = it }
        }
    }
}
