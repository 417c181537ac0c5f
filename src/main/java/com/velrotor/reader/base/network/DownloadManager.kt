package com.velrotor.reader.base.network

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.R
import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.model.Article
import com.velrotor.reader.base.model.Catalog
import com.velrotor.reader.base.model.ProvisionalKt.ProvisionalItem
import com.velrotor.reader.base.utils.Logging
import com.velrotor.reader.base.utils.Replace
import com.velrotor.reader.base.utils.notification.NotificationHelper
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * Downloads issues from the content server into their Catalog paths under the files dir. Starting
 * a download fetches the articles and records the issue in the database at once, so it can
 * be opened while its pages and thumbnails arrive; those are fetched one download at a time, the
 * others waiting as pending. Every instance shares the same downloads. Status codes are those of
 * Android's download provider: 190 pending, 192 running, 193 paused, 200 done, 490 deleted, 491
 * failed. With reportProgress, each page sends a PAGE_DOWNLOADED local broadcast with extras
 * customer, catalog, pages_downloaded, pages_total and success (false when the download failed).
 */
class DownloadManager {

    /** The state of one issue's download; progress counts pages with both page file and thumbnail. */
    class DownloadInfo internal constructor(
        internal val catalog: Catalog,
        internal val isAutoDownload: Boolean,
        internal val reportProgress: Boolean
    ) {
        @Volatile var mStatus = STATUS_PENDING
        @Volatile var mPagesDownloaded = 0
        val mPagesTotal = catalog.pages
    }

    val isDownloadsRunningOrPending: Boolean
        get() = downloads.values.any { it.mStatus == STATUS_PENDING || it.mStatus == STATUS_RUNNING }

    fun getDownloadInfo(customer: String, catalog: Int): DownloadInfo? = downloads[key(customer, catalog)]

    /**
     * Downloads an offered issue. isAutoDownload posts a notification when it is done; replace
     * first deletes a stored copy of the same issue. False when it could not be started.
     */
    fun startDownload(
        provisional: ProvisionalItem,
        isAutoDownload: Boolean,
        reportProgress: Boolean,
        replace: Boolean = false
    ): Boolean {
        if (replace) {
            DatabaseHelper.getDatabaseHelper().getCatalog(provisional.customer, provisional.catalog)?.let { deleteDownload(it) }
        }
        val cover = provisional.largestFrontPage
        return start(provisional.customer, provisional.catalog, isAutoDownload, reportProgress) { hasArticles ->
            Catalog(0, provisional.customer, provisional.publicationDate.replace("-", ""), provisional.catalog,
                provisional.folderId.toInt(), provisional.spreadVersion, provisional.pages, cover?.width ?: 0,
                cover?.height ?: 0, provisional.titleWithNoDate, SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(Date()),
                false, hasArticles, provisional.availableTo, Catalog.getPartialContentFull().name, 0)
        }
    }

    /** Downloads a stored issue again, fetching only its missing files. */
    fun startDownload(catalog: Catalog, isAutoDownload: Boolean, reportProgress: Boolean): Boolean =
        start(catalog.customer, catalog.catalog, isAutoDownload, reportProgress) { catalog }

    /** Stops the download once the page being fetched is in; returns at once. */
    fun pauseDownload(catalog: Catalog) {
        getDownloadInfo(catalog.customer, catalog.catalog)?.let {
            if (it.mStatus == STATUS_PENDING || it.mStatus == STATUS_RUNNING) it.mStatus = STATUS_PAUSED
        }
    }

    fun resumeDownload(provisional: ProvisionalItem): Boolean =
        DatabaseHelper.getDatabaseHelper().getCatalog(provisional.customer, provisional.catalog)?.let { resumeDownload(it) } ?: false

    /**
     * Continues a paused or failed download with the files still missing. True when it is queued or
     * already under way; false without a download or when it is done.
     */
    fun resumeDownload(catalog: Catalog): Boolean {
        val info = getDownloadInfo(catalog.customer, catalog.catalog) ?: return false
        synchronized(info) {
            when (info.mStatus) {
                STATUS_SUCCESS -> return false
                STATUS_PAUSED, STATUS_FAILED -> queue(info)
            }
        }
        return true
    }

    /** Stops the download and deletes its files and its row; true when both are gone. */
    fun deleteDownload(catalog: Catalog): Boolean {
        downloads.remove(key(catalog.customer, catalog.catalog))?.let { synchronized(it) { it.mStatus = STATUS_DELETED } }
        val filesDeleted = file(Catalog.getDirectory(catalog.customer, catalog.catalog)).deleteRecursively()
        return DatabaseHelper.getDatabaseHelper().deleteCatalog(catalog) && filesDeleted
    }

    private fun start(
        customer: String,
        catalog: Int,
        isAutoDownload: Boolean,
        reportProgress: Boolean,
        record: (hasArticles: Boolean) -> Catalog
    ): Boolean {
        val running = getDownloadInfo(customer, catalog)?.mStatus
        if (running == STATUS_PENDING || running == STATUS_RUNNING) return true
        val stored = try {
            record(downloadArticles(customer, catalog))
        } catch (e: Exception) {
            Logging.error(this, "Articles of $customer/$catalog not downloaded", e)
            return false
        }
        if (DatabaseHelper.getDatabaseHelper().insertCatalog(stored) == -1L) return false
        val info = DownloadInfo(stored, isAutoDownload, reportProgress)
        downloads[key(customer, catalog)] = info
        queue(info)
        return true
    }

    private fun queue(info: DownloadInfo) {
        info.mStatus = STATUS_PENDING
        executor.execute { download(info) }
    }

    /** Writes each article to articles/<refID>.json; true when the issue has articles. */
    private fun downloadArticles(customer: String, catalog: Int): Boolean {
        val articles = URLHelper.getHttpResponse(url(R.string.download_articles_url, customer, catalog)).use { listAdapter.fromJson(it.body()!!.string())!! }
        for (article in articles) {
            write(Catalog.getDirectory(customer, catalog) + "articles/" + article.refID + ".json") {
                it.write(articleAdapter.toJson(article).toByteArray())
            }
        }
        return articles.isNotEmpty()
    }

    private fun download(info: DownloadInfo) {
        val catalog = info.catalog
        val missing = synchronized(info) {
            if (info.mStatus != STATUS_PENDING) return
            info.mStatus = STATUS_RUNNING
            catalog.undownloadedPages
        }
        info.mPagesDownloaded = catalog.pages - missing.size
        val directory = Catalog.getDirectory(catalog.customer, catalog.catalog)
        try {
            for (page in missing) {
                synchronized(info) {
                    if (info.mStatus != STATUS_RUNNING) return
                    fetch(url(R.string.download_page_url, catalog.customer, catalog.catalog, page), "${directory}pages/$page.pdf")
                    fetch(url(R.string.download_thumbnail_url, catalog.customer, catalog.catalog, page), catalog.getThumbnailForPage(page))
                }
                info.mPagesDownloaded++
                if (info.reportProgress) broadcast(catalog, info.mPagesDownloaded, true)
            }
            if (info.isAutoDownload) NotificationHelper.showDownloadCompleted(catalog)
            info.mStatus = STATUS_SUCCESS
        } catch (e: IOException) {
            Logging.error(this, "Download of $directory failed", e)
            info.mStatus = STATUS_FAILED
            if (info.reportProgress) broadcast(catalog, info.mPagesDownloaded, false)
        }
    }

    private fun fetch(url: String, path: String) = URLHelper.getHttpResponse(url).use { response ->
        write(path) { response.body()!!.byteStream().copyTo(it) }
    }

    /** Writes through a .part file, so a file that exists is complete. */
    private fun write(path: String, content: (java.io.OutputStream) -> Unit) {
        val target = file(path)
        val part = File(target.path + ".part")
        target.parentFile!!.mkdirs()
        part.outputStream().use(content)
        if (!part.renameTo(target)) throw IOException("Cannot write $target")
    }

    private fun url(template: Int, customer: String, catalog: Int, page: Int? = null): String =
        Replace.`in`(template).enrichUrl()
            .replace("CUSTOMER", customer)
            .replace("CATALOG", catalog.toString())
            .replaceOptional("PAGE", page)
            .format().toString()

    private fun broadcast(catalog: Catalog, pagesDownloaded: Int, success: Boolean) {
        LocalBroadcastManager.getInstance(ContextHolder.instance.context).sendBroadcast(
            Intent(ACTION_PAGE_DOWNLOADED)
                .putExtra("customer", catalog.customer)
                .putExtra("catalog", catalog.catalog)
                .putExtra("pages_downloaded", pagesDownloaded)
                .putExtra("pages_total", catalog.pages)
                .putExtra("success", success)
        )
    }

    private fun file(path: String) = File(ContextHolder.instance.context.filesDir, path)

    private fun key(customer: String, catalog: Int) = "$customer/$catalog"

    companion object {
        const val ACTION_PAGE_DOWNLOADED = "com.velrotor.reader.action.PAGE_DOWNLOADED"
        const val STATUS_PENDING = 190
        const val STATUS_RUNNING = 192
        const val STATUS_PAUSED = 193
        const val STATUS_SUCCESS = 200
        const val STATUS_DELETED = 490
        const val STATUS_FAILED = 491

        private val downloads = ConcurrentHashMap<String, DownloadInfo>()
        private val executor = Executors.newSingleThreadExecutor()
        private val moshi = Moshi.Builder().build()
        private val articleAdapter = moshi.adapter(Article::class.java)
        private val listAdapter = moshi.adapter<List<Article>>(Types.newParameterizedType(List::class.java, Article::class.java))
    }
}
