/*
 * Opens a catalog in the reader, or first downloads, resumes or replaces it as needed.
 * openCustomerCatalogOrDownload fetches a provisional item and passes it to
 * openProvisionalOrDownload. That method checks the local database and the catalog's files, then
 * either opens the catalog, asks whether to replace older catalogs, or goes on to the network
 * checks, the mobile-data policy and the resume-or-download step. The dialogHelper field is set
 * only while openProvisionalOrDownload runs, and every dialog method does nothing when it is null.
 * Each path that opens something picks its target by articleRefID: blank opens the spread screen,
 * START_ARTICLE_ACTIVITY opens the article screen without a reference id, and any other value
 * opens that article.
 */
package com.velrotor.reader.base.modules.managers

import android.content.Intent
import android.net.ConnectivityManager
import android.widget.Toast
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.R
import com.velrotor.reader.base.authenticate.AuthenticateManager
import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.model.Catalog
import com.velrotor.reader.base.model.ProvisionalKt.ProvisionalItem
import com.velrotor.reader.base.model.ProvisionalReplace
import com.velrotor.reader.base.model.SearchResultSet
import com.velrotor.reader.base.navigator.Navigator
import com.velrotor.reader.base.network.DownloadManager
import com.velrotor.reader.base.network.api.ContentApi
import com.velrotor.reader.base.preferences.AppPrefs
import com.velrotor.reader.base.utils.Logging
import com.velrotor.reader.base.utils.NetworksUtility
import com.velrotor.reader.mvvm.core.ActionDialogResponse
import com.velrotor.reader.mvvm.core.ActionThreeDialogResponse
import com.velrotor.reader.mvvm.core.DialogHelper
import java.io.Serializable
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OpenCatalogHelper @Inject constructor(
    private val appResources: AppResources,
    private val navigator: Navigator,
    private val appPrefs: AppPrefs,
    private val contentApi: ContentApi,
    private val authenticateManager: AuthenticateManager
) {

    /**
     * Dialog target shared by the dialog methods. It is written only on the main dispatcher
     * through getDialogHelper, and is null outside a running openProvisionalOrDownload call.
     */
    private var dialogHelper: DialogHelper? = null
    private val databaseHelper: DatabaseHelper by lazy { DatabaseHelper.getDatabaseHelper() }
    private val downloadManager: DownloadManager by lazy { DownloadManager() }

    /**
     * Reloads the catalog row from the database on the IO dispatcher, so the spread screen
     * receives the stored state rather than the caller's copy. If no row exists, the catalog extra
     * is put as null.
     */
    suspend fun openCatalogInSpread(
        catalog: Catalog,
        provisional: ProvisionalItem? = null,
        page: Int = 0,
        searchResultSet: SearchResultSet? = null,
    ) =
        withContext(Dispatchers.IO) {
            val updatedCatalog = databaseHelper.getCatalog(catalog.customer, catalog.catalog)
            val intent = Intent()
            intent.putExtra(
                "com.velrotor.reader.catalog",
                updatedCatalog as Serializable?
            )
            provisional?.let {
                intent.putExtra("com.velrotor.reader.provisional", provisional as Serializable)
            }
            // Page 0 or a negative page adds no page extra at all.
            if (page > 0) {
                intent.putExtra("com.velrotor.reader.action.PAGE_TO_OPEN_ON_START", page)
            }
            if (searchResultSet != null) {
                intent.putExtra("com.velrotor.reader.search_result_set", searchResultSet)
            }
            navigator.startSpreadActivity(intent)
        }

    /**
     * Looks up the provisional item for one customer and catalog id, and hands only the first item
     * of the answer to openProvisionalOrDownload.
     */
    suspend fun openCustomerCatalogOrDownload(
        customer: String,
        catalog: Int,
        dialogHelper: DialogHelper?,
        page: Int = 0,
        articleRefID: String? = null,
        searchResultSet: SearchResultSet? = null
    ) {
        // Any failure of the request is swallowed and nothing is opened or shown, as with an
        // empty answer.
        val provisionalResult = kotlin.runCatching { contentApi.getSingleProvisionalCoroutine(customer, catalog) }
        provisionalResult.onSuccess {
            // An empty item list ends the call without any dialog.
            val provisionalItem = it.provisionalItems.firstOrNull() ?: return@onSuccess
            openProvisionalOrDownload(
                provisionalItem,
                dialogHelper,
                page,
                articleRefID,
                searchResultSet
            )
        }
    }

    /**
     * Entry point of the decision tree. The catalog counts as ready only when it exists locally
     * and all its files are present. If it is not ready, a replacing item leads to the replace
     * prompt. A catalog that exists and is still downloading or pending opens as it is. Everything
     * else goes to the network checks.
     */
    suspend fun openProvisionalOrDownload(
        provisional: ProvisionalItem,
        dialogHelper: DialogHelper?,
        page: Int = 0,
        articleRefID: String? = null,
        searchResultSet: SearchResultSet? = null
    ) {
        withContext(Dispatchers.IO) {
            // Publishes the caller's dialog target for the nested dialog methods. The call at the
            // end clears it again, so a dialog requested afterwards shows nothing.
            getDialogHelper(dialogHelper)
            val catalog = databaseHelper.getCatalog(provisional.customer, provisional.catalog)
            // Evaluates to false when the catalog row is missing, so the non-null assertion below
            // is only reached with a stored catalog.
            val catalogWithFiles = catalog?.checkAllFilesExist() == true
            if (catalogWithFiles) {
                handleCatalogIsReady(catalog!!, provisional, page, articleRefID, searchResultSet)
            } else {

                if (provisional.canThisReplaceAnExistingCatalog) {
                    showReplaceDialog(provisional, page, articleRefID, searchResultSet)
                } else {
                    // Opening while the download is still running lets the reader show a partly
                    // downloaded catalog instead of starting a second download.
                    if (catalog != null && isDownloading(provisional)) {
                        if (articleRefID.isNullOrBlank()) {
                            startSpreadActivity(catalog, provisional, page, searchResultSet)
                        } else {
                            if (articleRefID == START_ARTICLE_ACTIVITY) {
                                startArticleActivityNoRefId(catalog)
                            } else {
                                startArticleActivity(catalog, articleRefID)
                            }
                        }
                    } else {
                        checkNetworkType(provisional, page, articleRefID, searchResultSet)
                    }
                }
            }
            getDialogHelper(null)
        }
    }

    /**
     * Despite its name this sets the dialogHelper field, on the main dispatcher so that the field
     * is always written from one thread.
     */
    suspend fun getDialogHelper(dialogHelper: DialogHelper?) = withContext(Dispatchers.Main) {
        this@OpenCatalogHelper.dialogHelper = dialogHelper
    }

    /**
     * Runs on the caller's dispatcher. Without a network it shows a message. On a mobile
     * connection it defers to the mobile-data preferences, and on any other connection type it
     * resumes or downloads directly.
     */
    suspend fun checkNetworkType(
        provisional: ProvisionalItem,
        page: Int = 0,
        articleRefID: String?,
        searchResultSet: SearchResultSet?
    ) {
        if (NetworksUtility.isNetworkAvailable()) {
            if (NetworksUtility.getConnectionType() == ConnectivityManager.TYPE_MOBILE) {
                handleDownloadOnMobileNetwork(
                    provisional,
                    page,
                    articleRefID,
                    searchResultSet
                )
            } else {
                resumeOrDownloadCatalog(provisional, page, articleRefID, searchResultSet)
            }
        } else {
            showNoNetworkAvailable()
        }
    }

    /**
     * A stored catalog row is first given a chance to resume. If the resume does not start, the
     * partial catalog is deleted and a fresh download is started. With no row, the download starts
     * right away.
     */
    suspend fun resumeOrDownloadCatalog(
        provisional: ProvisionalItem,
        page: Int = 0,
        articleRefID: String?,
        searchResultSet: SearchResultSet?
    ) {
        val catalog = databaseHelper.getCatalog(provisional.customer, provisional.catalog)
        catalog?.let {
            val resume = tryToResumeDownload(provisional)
            if (resume) {
                // This passes page 0, so no page extra is added on the resume path, whatever page
                // was requested.
                openCatalogInSpread(catalog, provisional, 0, searchResultSet)
            } else {
                deleteCatalogTask(catalog)
                startDownload(provisional, page, articleRefID, searchResultSet)
            }
        } ?: run {
            startDownload(provisional, page, articleRefID, searchResultSet)
        }
    }

    /**
     * Authenticates, or opens the login screen, before the download is requested. When the
     * download manager reports a start, the catalog row is read back and opened. If no row is
     * found, nothing opens.
     */
    suspend fun startDownload(
        provisional: ProvisionalItem,
        page: Int = 0,
        articleRefID: String?,
        searchResultSet: SearchResultSet?
    ) {
        try {
            val catalogId = provisional.catalog
            val customer = provisional.customer
            authenticateManager.authenticateOrOpenLoginScreen(customer, catalogId)
            if (downloadManager.startDownload(provisional, false, true)) {
                val catalog =
                    databaseHelper.getCatalog(provisional.customer, provisional.catalog)
                catalog?.let {
                    // A search result set always opens the spread screen at page 0 through
                    // openCatalogInSpread, ignoring articleRefID and page.
                    if (searchResultSet != null) {
                        openCatalogInSpread(
                            catalog,
                            provisional,
                            0,
                            searchResultSet
                        )
                    } else {
                        if (articleRefID.isNullOrBlank()) {
                            startSpreadActivity(catalog, provisional, page)
                        } else {
                            if (articleRefID == START_ARTICLE_ACTIVITY) {
                                startArticleActivityNoRefId(catalog)
                            } else {
                                startArticleActivity(catalog, articleRefID)
                            }
                        }
                    }
                }

            } else {
                // The failure toast needs the main thread, because this method is usually reached
                // on the IO dispatcher.
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        ContextHolder.getInstance().context,
                        DOWNLOAD_CATALOG_FAILED,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } catch (e: Exception) {
            // Cancellation ends the call quietly. Any other exception, including one from
            // authentication, is only logged, and the user sees nothing.
            if (e is CancellationException) {
                // Do nothing
            } else {
                Logging.debug(this@OpenCatalogHelper, e.message.toString())
            }
        }
    }

    /**
     * Returns false when the download manager has no record for the catalog or the record shows a
     * finished download. Otherwise it returns whatever resumeDownload reports.
     */
    private fun tryToResumeDownload(provisional: ProvisionalItem): Boolean {
        var res = false
        val downloadInfo = downloadManager.getDownloadInfo(provisional.customer, provisional.catalog)
        if (downloadInfo != null) {
            // 200 means the download has already completed
            if (downloadInfo.mStatus != 200) {
                res = downloadManager.resumeDownload(provisional)
            }
        }
        return res
    }

    /**
     * When downloading on mobile data is allowed, the download starts without a prompt. Otherwise
     * the decision goes to the ask-before-downloading preference.
     */
    suspend fun handleDownloadOnMobileNetwork(
        provisional: ProvisionalItem,
        page: Int = 0,
        articleRefID: String?,
        searchResultSet: SearchResultSet?
    ) {
        if (appPrefs.getDownloadOnMobileNetwork()) {
            startDownload(provisional, page, articleRefID, searchResultSet)
        } else {
            askBeforeDownloadOnMobileNetwork(
                provisional,
                page,
                articleRefID,
                searchResultSet
            )
        }
    }

    suspend fun askBeforeDownloadOnMobileNetwork(
        provisional: ProvisionalItem,
        page: Int = 0,
        articleRefID: String?,
        searchResultSet: SearchResultSet?
    ) {
        // With asking turned off, the user only sees a message saying that the download did not
        // start.
        if (appPrefs.getAskToDownloadOnMobileNetwork()) {
            showDownloadOnMobileNetworkDialog(provisional, page, articleRefID, searchResultSet)
        } else {
            showDownloadOnMobileNetworkNotAllowed()
        }
    }

    suspend fun showDownloadOnMobileNetworkNotAllowed() {
        dialogHelper?.showDismissibleDialogCoroutine(
            R.string.empty,
            R.string.download_not_start_on_mobile_network
        )
    }

    /**
     * Shows a three-choice prompt on the caller's dispatcher. Downloads are then started on the IO
     * dispatcher.
     */
    suspend fun showDownloadOnMobileNetworkDialog(
        provisional: ProvisionalItem,
        page: Int = 0,
        articleRefID: String?,
        searchResultSet: SearchResultSet?
    ) {
        val dialog = dialogHelper ?: return
        val result = dialog.showThreeActionDialog(
            R.string.allow_download_question,
            R.string.warning_download_on_mobile_network,
            R.string.ok,
            R.string.always,
            R.string.cancel
        )
        // The negative and cancel answers leave everything as it is, with no download and no
        // message.
        when (result) {
            ActionThreeDialogResponse.ActionPositive ->
                withContext(Dispatchers.IO) {
                    startDownload(provisional, page, articleRefID, searchResultSet)
                }
            ActionThreeDialogResponse.ActionNegative,
            ActionThreeDialogResponse.CancelAction -> {
            }
            // Stores the permission before downloading, so later calls to
            // handleDownloadOnMobileNetwork skip this dialog.
            ActionThreeDialogResponse.ActionNeutral -> {
                appPrefs.setDownloadOnMobileNetwork(true)
                withContext(Dispatchers.IO) {
                    startDownload(provisional, page, articleRefID, searchResultSet)
                }
            }
        }
    }

    /**
     * True only for a running or pending download. A missing record or any other status gives
     * false. The status is logged on every lookup.
     */
    private fun isDownloading(provisional: ProvisionalItem): Boolean {
        var result = false
        downloadManager.getDownloadInfo(provisional.customer, provisional.catalog)?.let {
            Logging.debug(this@OpenCatalogHelper, "Download status is: ${it.mStatus}")
            // 192 is a running download, 190 a pending one
            if (it.mStatus == 192 || it.mStatus == 190) {
                result = true
            }
        }
        return result
    }

    /**
     * Switches to the main dispatcher itself, unlike showDownloadOnMobileNetworkNotAllowed, which
     * runs on the caller's dispatcher.
     */
    suspend fun showNoNetworkAvailable() =
        withContext(Dispatchers.Main) {
            val dialog = dialogHelper ?: return@withContext
            dialog.showDismissibleDialogCoroutine(
                R.string.no_network,
                R.string.empty
            )
        }

    /**
     * The first action starts the replacement download. The second action or a cancel keeps the
     * old copy and opens it. Any other response does nothing.
     */
    suspend fun showReplaceDialog(
        provisional: ProvisionalItem,
        page: Int = 0,
        articleRefID: String? = null,
        searchResultSet: SearchResultSet? = null
    ) {
        val dialog = dialogHelper ?: return
        val response = dialog.showActionDialogCoroutine(
            R.string.new_version_download_prompt_title,
            R.string.new_version_download_prompt_message,
            R.string.download_new,
            R.string.keep
        )

        if (response == ActionDialogResponse.ActionOne) {
            startReplaceProcess(provisional)
        } else if (response == ActionDialogResponse.ActionTwo
            || response == ActionDialogResponse.CancelAction
        ) {
            openFirstCatalogInReplaceList(provisional, page, articleRefID, searchResultSet)
        }
    }

    /**
     * Walks the replace list in order and opens the first entry that still has a stored catalog
     * row. With a null list, or no stored entry, nothing opens.
     */
    private fun openFirstCatalogInReplaceList(
        provisional: ProvisionalItem,
        page: Int = 0,
        articleRefID: String? = null,
        searchResultSet: SearchResultSet? = null
    ) {
        provisional.replaceList?.let { replaceList ->
            var oldCatalog : Catalog? = null
            for (replaceListItem in replaceList) {
                oldCatalog = databaseHelper.getCatalog(replaceListItem.customer, replaceListItem.catalog)
                if (oldCatalog != null) {
                    break
                }
            }
            oldCatalog?.let {
                if (articleRefID.isNullOrBlank()) {
                    startSpreadActivity(oldCatalog!!, provisional, page, searchResultSet)
                } else if (articleRefID == START_ARTICLE_ACTIVITY) {
                    startArticleActivityNoRefId(oldCatalog!!)
                } else {
                    return startArticleActivity(oldCatalog!!, articleRefID)
                }
            }
        }
    }

    /**
     * The trailing true passed to the download manager marks this download as a replacement. The
     * listed old catalogs are deleted only after the download has started.
     */
    suspend fun startReplaceProcess(provisional: ProvisionalItem) =
        withContext(Dispatchers.IO) {
            val downloadStarted = downloadManager.startDownload(provisional, false, true, true)
            if (downloadStarted) {
                deleteCatalogsFromReplaceList(provisional.replaceList)
            }
            // Cleared even when the download did not start, so the same item object no longer
            // leads to the replace prompt.
            provisional.canThisReplaceAnExistingCatalog = false
        }

    /**
     * Entries with no stored catalog row are skipped. Results of the delete calls are not checked.
     */
    private fun deleteCatalogsFromReplaceList(replaceList: List<ProvisionalReplace>?) {
        replaceList?.forEach {
            val oldCatalog = databaseHelper.getCatalog(it.customer, it.catalog)
            oldCatalog?.let { catalog ->
                downloadManager.deleteDownload(catalog)
            }
        }
    }

    /**
     * Asks about a newer version only when one exists and the app resource enables the prompt.
     * Otherwise the local copy opens directly.
     */
    suspend fun handleCatalogIsReady(
        catalog: Catalog,
        provisional: ProvisionalItem,
        page: Int = 0,
        articleRefID: String?,
        searchResultSet: SearchResultSet?
    ) {
        if (checkIfNewVersionIsAvailable(catalog, provisional)
            && appResources.getBoolean(R.bool.use_new_version_download_prompt)
        ) {
            showNewVersionAvailableDialog(catalog, provisional, page, articleRefID, searchResultSet)
        } else {
            if (articleRefID.isNullOrBlank()) {
                startSpreadActivity(catalog, provisional, page, searchResultSet)
            } else {
                if (articleRefID == START_ARTICLE_ACTIVITY) {
                    startArticleActivityNoRefId(catalog)
                } else {
                    startArticleActivity(catalog, articleRefID)
                }
            }
        }
    }

    private fun startArticleActivity(catalog: Catalog, articleRefID: String) {
        navigator.startDynamicArticleActivity(
            catalog.customer,
            catalog.catalog,
            articleRefID
        )
    }

    private fun startArticleActivityNoRefId(catalog: Catalog) {
        return navigator.startDynamicArticleActivityNoRefId(
            catalog.customer,
            catalog.catalog
        )
    }

    /**
     * Puts the same extras as openCatalogInSpread, but uses the given catalog as it is instead of
     * rereading it from the database.
     */
    private fun startSpreadActivity(catalog: Catalog, provisional: ProvisionalItem, page: Int = 0, searchResultSet: SearchResultSet? = null) {
        val intent = Intent()
        intent.putExtra("com.velrotor.reader.catalog", catalog as Serializable)
        intent.putExtra("com.velrotor.reader.provisional", provisional as Serializable)
        if (page > 0) {
            intent.putExtra("com.velrotor.reader.action.PAGE_TO_OPEN_ON_START", page)
        }
        if (searchResultSet != null) {
            intent.putExtra("com.velrotor.reader.search_result_set", searchResultSet)
        }
        navigator.startSpreadActivity(intent)
    }

    /**
     * A failed delete is only logged with the catalog's title, and the caller carries on with its
     * download.
     */
    private fun deleteCatalogTask(catalog: Catalog) {
        val result = downloadManager.deleteDownload(catalog)
        if (!result) {
            Logging.error(
                this,
                appResources.getString(
                    R.string.error_deleting_catalog,
                    catalog.formattedTitle
                )
            )
        }
    }

    /**
     * Uses the same prompt texts as the replace dialog. Keeping the old version or cancelling
     * opens the local copy at the requested page or article.
     */
    suspend fun showNewVersionAvailableDialog(
        catalog: Catalog,
        provisionalCatalog: ProvisionalItem,
        page: Int = 0,
        articleRefID: String? = null,
        searchResultSet: SearchResultSet? = null
    ) {
        val dialog = dialogHelper ?: return
        val response = dialog.showActionDialogCoroutine(
            R.string.new_version_download_prompt_title,
            R.string.new_version_download_prompt_message,
            R.string.download_new,
            R.string.keep
        )
        // Downloading the new version deletes the local copy, then downloads and opens the new one.
        if (response == ActionDialogResponse.ActionOne) {
            // Clears the new-version badge on the item before the old copy is removed.
            provisionalCatalog.showNewBadge = false
            deleteCatalogTask(catalog)
            startDownload(provisionalCatalog, page, articleRefID, searchResultSet)
        } else if (response == ActionDialogResponse.ActionTwo || response == ActionDialogResponse.CancelAction) {
            if (articleRefID.isNullOrBlank()) {
                startSpreadActivity(catalog, provisionalCatalog, page, searchResultSet)
            } else if (articleRefID == START_ARTICLE_ACTIVITY) {
                startArticleActivityNoRefId(catalog)
            } else {
                startArticleActivity(catalog, articleRefID)
            }
        }
    }

    /**
     * A local version of 0 or less never counts as outdated. For example, local 3 and remote 5
     * gives true, local 5 and remote 5 gives false, and local 0 and remote 5 gives false.
     */
    private fun checkIfNewVersionIsAvailable(catalog: Catalog, provisionalCatalog: ProvisionalItem): Boolean {
        return catalog.spreadVersion > 0 && catalog.spreadVersion < provisionalCatalog.spreadVersion
    }

    companion object {
        /**
         * Sentinel value for articleRefID. It is compared by value and selects the article screen
         * without a reference id.
         */
        val START_ARTICLE_ACTIVITY = "startArticleActivity"
        private const val DOWNLOAD_CATALOG_FAILED = "Download failed"
    }
}
