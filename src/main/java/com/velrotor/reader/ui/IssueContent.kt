package com.velrotor.reader.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import com.squareup.moshi.Moshi
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.model.Article
import com.velrotor.reader.base.model.Catalog
import com.velrotor.reader.base.model.ProvisionalKt.ProvisionalItem
import com.velrotor.reader.base.navigator.Navigator
import java.io.File

/**
 * A downloaded issue as DownloadManager stored it under its Catalog directory: pages/<n>.pdf and
 * thumbnails/<n>.jpg for each page n from 1, and articles/<refID>.json. The intent extras are those
 * OpenCatalogHelper and Navigator put in when they open an issue or an article.
 */
object IssueContent {

    const val EXTRA_CATALOG = "com.velrotor.reader.catalog"
    const val EXTRA_PROVISIONAL = "com.velrotor.reader.provisional"
    const val EXTRA_PAGE = "com.velrotor.reader.action.PAGE_TO_OPEN_ON_START"

    private val articleAdapter = Moshi.Builder().build().adapter(Article::class.java)

    private fun file(path: String) = File(ContextHolder.instance.context.filesDir, path)

    @JvmStatic
    fun pageFile(catalog: Catalog, page: Int) = file(Catalog.getDirectory(catalog.customer, catalog.catalog) + "pages/$page.pdf")

    @JvmStatic
    fun thumbnail(catalog: Catalog, page: Int) = file(catalog.getThumbnailForPage(page))

    /** The pages of the issue, from 1. */
    @JvmStatic
    fun pages(catalog: Catalog): List<Int> = (1..catalog.pages).toList()

    /** The pages the issue's sections start on (none when the offered issue is not known). */
    @JvmStatic
    fun sectionPages(provisional: ProvisionalItem?): List<Int> = provisional?.frontPages.orEmpty().map { it.pageNumber }

    /** The position among pages of the page the intent asks for; the first without one. */
    @JvmStatic
    fun startPosition(intent: Intent, pages: List<Int>): Int = pages.indexOf(intent.getIntExtra(EXTRA_PAGE, 1)).coerceAtLeast(0)

    /** The issue's articles in reading order, each knowing its issue. */
    @JvmStatic
    fun articles(catalog: Catalog): List<Article> =
        file(Catalog.getDirectory(catalog.customer, catalog.catalog) + "articles").listFiles { f -> f.extension == "json" }.orEmpty()
            .map { articleAdapter.fromJson(it.readText())!!.apply { setCatalog(catalog) } }
            .sortedWith(Article.PublishedPageRefComparator())

    /**
     * The articles of a Navigator intent: the list handed over (bookmarks), else those of the
     * stored issue of its customer and catalog.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun articles(intent: Intent): List<Article> = intent.getSerializableExtra(Navigator.ARTICLES) as List<Article>?
        ?: DatabaseHelper.getDatabaseHelper().getCatalog(intent.getStringExtra(Navigator.CUSTOMER)!!, intent.getIntExtra(Navigator.CATALOG, 0))
            ?.let { articles(it) }.orEmpty()

    /** The refID a Navigator intent opens at: its ref id, else that of the article handed over. */
    @JvmStatic
    fun refID(intent: Intent): String? =
        intent.getStringExtra(Navigator.ARTICLE_REF_ID) ?: (intent.getSerializableExtra(Navigator.ARTICLE) as Article?)?.refID

    /**
     * The position of the article with refID, or without one of the first article from page on;
     * the first article when there is none such.
     */
    @JvmStatic
    fun articlePosition(articles: List<Article>, refID: String?, page: Int): Int =
        articles.indexOfFirst { if (refID != null) it.refID == refID else it.page >= page }.coerceAtLeast(0)

    @JvmStatic
    fun imageUrls(article: Article): List<String> =
        listOf(article.landscapeImages, article.squareImages, article.portraitImages).flatMap { it.orEmpty() }.map { it.getImageURL(true) }

    /** The first page of a page file drawn on white, width pixels wide. */
    @JvmStatic
    fun renderPage(file: File, width: Int): Bitmap =
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { fd -> PdfRenderer(fd).use { renderer ->
            renderer.openPage(0).use { page ->
                Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888).also {
                    it.eraseColor(Color.WHITE)
                    page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                }
            }
        } }
}
