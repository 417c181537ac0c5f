/*
 * Shows the catalogs stored locally with full content in a grid, lets the user select some or all
 * of them and delete their downloads, and updates each card's progress from local download
 * broadcasts. onCreateView builds the views, adapter and receiver, then loads the list from
 * DatabaseHelper once. Adapter selection callbacks arrive in onItemSelected, which starts,
 * retitles or ends an action mode through primaryActionModeCallback. Deletion runs on the IO
 * dispatcher, queries the database again, then refreshes the list, help view and menu on the main
 * thread. isInActionMode is mirrored into SharedPreferences under "actionMode" on each change, and
 * the receiver registered in onCreateView is unregistered in onDestroyView.
 */
package dk.velrotor.my_downloads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.velrotor.reader.base.BaseKtActivity
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.authenticate.AuthenticateManager
import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.model.AbstractCatalogData
import com.velrotor.reader.base.model.Catalog
import com.velrotor.reader.base.model.ProvisionalItem
import com.velrotor.reader.base.model.json.configuration.TabbarItemConfiguration
import com.velrotor.reader.base.model.json.modules.ModuleItemConfiguration
import com.velrotor.reader.base.modules.managers.OpenCatalogHelper
import com.velrotor.reader.base.network.DownloadManager
import com.velrotor.reader.base.network.repository.KioskRepository
import com.velrotor.reader.base.tracking.TrackingUtilities
import com.velrotor.reader.base.utils.L
import com.velrotor.reader.base.utils.Logging
import com.velrotor.reader.base.utils.ResourcesUtilities
import com.velrotor.reader.base.utils.Screen
import com.velrotor.reader.base.utils.notification.NotificationHelper
import com.velrotor.reader.mvvm.core.DialogHelper

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class MyDownloadsFragment : Hilt_MyDownloadsFragment(), CatalogInteraction.Interaction,
    OnActionItemClickListener {

    /**
     * Log tag used when a deletion fails.
     */
    internal val TAG = MyDownloadsFragment::class.java.simpleName
    /**
     * ORDER BY fragment passed to getCatalogs so the newest published catalogs come first.
     */
    private val ORDER_BY_PUBLISHED_DESC = "published DESC"
    /**
     * WHERE fragment built from the enum constant's name, so only rows whose partialcontent column
     * holds the Full name are listed.
     */
    private val SELECT_FULL_CONTENT = "partialcontent = '" + AbstractCatalogData.PartialContent.Full.name + "'"
    /**
     * Assigned in onCreateView after the toolbar listener is installed; the listener reads it only
     * when a menu item is clicked, which is later.
     */
    lateinit var prefs: SharedPreferences
    lateinit var recyclerView: RecyclerView
    private lateinit var mProgressBar: ProgressBar

    @Inject
    lateinit var authenticateManager: AuthenticateManager

    @Inject
    lateinit var kioskRepository: KioskRepository

    @Inject
    lateinit var databaseHelper: DatabaseHelper

    @Inject
    lateinit var openCatalogHelper: OpenCatalogHelper

    private lateinit var adapter: MyDownloadsItemsAdapter
    private lateinit var toolbar: MaterialToolbar
    private lateinit var helpView: ConstraintLayout
    private lateinit var helpText: TextView
    /**
     * One callback instance for the fragment's lifetime; start, retitle and finish all go through
     * it.
     */
    private val primaryActionModeCallback = PrimaryActionModeCallback()
    private lateinit var mBroadcastManager: LocalBroadcastManager
    private lateinit var mDownloadProgressReceiver: BroadcastReceiver

    /**
     * In-memory flag; every assignment in this class is followed by writing the same value to
     * prefs under ACTION_MODE.
     */
    private var isInActionMode: Boolean = false
    /**
     * Replaced by the adapter's list on each onItemSelected and cleared after a successful
     * deletion.
     */
    private var catalogsSelected: MutableList<Catalog> = mutableListOf()
    /**
     * Positions reported with the last selection, used by onCloseItemClicked to reset those cards.
     */
    private var adapterPositions = listOf<Int>()
    /**
     * Only assigned in onCreateView; the delete-all path iterates over this list.
     */
    private var catalogsFromDb: List<Catalog> = listOf()

    companion object {
        private const val ACTION_MODE = "actionMode"
        private const val CONFIGURATION_KEY = "configuration.key"

        // Puts the module configurations, which may be null, and the parent tab configuration into
        // the arguments bundle under two keys.
        fun newInstance(
            modulesConfiguration: List<ModuleItemConfiguration>?,
            parentConfiguration: TabbarItemConfiguration
        ): MyDownloadsFragment = MyDownloadsFragment().apply {
            arguments = bundleOf(
                CONFIGURATION_KEY to modulesConfiguration,
                "parent.configuration.key" to parentConfiguration
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.my_downloads_fragment, container, false)
        recyclerView = view.findViewById(R.id.my_downloads_recycler_view)
        mProgressBar = view.findViewById(R.id.progress_bar_download)
        toolbar = view.findViewById(R.id.toolbar_my_downloads)
        helpView = view.findViewById(R.id.help_view_container)
        helpText = view.findViewById(R.id.my_download_help_text)
        // The help text always shows the no-catalog description because helpView is shown only
        // when the list is empty.
        helpText.text =
            ContextHolder.getInstance().vlResources.getString(R.string.my_downloads_dialog_description_without_catalog)
        toolbar = view.findViewById(R.id.toolbar_my_downloads)
        toolbar.title = ResourcesUtilities.getStringWithDefaultPublicationsTerm(R.string.library)


        // Returns true for the two handled items and false for the rest, so unhandled items fall
        // through to default handling.
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.iv_downloads_activate_action_mode -> {
                    // Enters selection with a list from Util.getEmptyCatalogList and no count in
                    // the title; if that list contains Util.emptyCatalog, a later delete shows the
                    // no-selection dialog instead of deleting.
                    onItemSelected(0, null, toolbar, Util.getEmptyCatalogList(), listOf(), false)
                    // Stores true whether or not onItemSelected actually started the action mode.
                    prefs.edit().putBoolean(ACTION_MODE, true).apply()
                    return@setOnMenuItemClickListener true
                }

                // Asks for confirmation first; if the fragment has no activity, no dialog is built
                // and nothing is deleted.
                R.id.iv_downloads_delete_all -> {
                    val withCatalogsDialog = activity?.let { activity ->
                        MaterialAlertDialogBuilder(
                            activity,
                            R.style.AlertDialogTheme
                        )
                            .setTitle(R.string.delete_all_catalogs)
                            .setMessage(R.string.my_downloads_dialog_description_with_catalog)
                            .setNegativeButton(R.string.no) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .setPositiveButton(R.string.yes) { dialog, _ ->
                                dialog.dismiss()
                                // false and null select the branch that deletes every catalog in
                                // catalogsFromDb.
                                deleteCatalogSelected(false, null)
                            }
                    }
                    withCatalogsDialog?.create()
                    withCatalogsDialog?.show()
                }

                else -> return@setOnMenuItemClickListener false
            }
            // Reached only by the delete-all branch; the other branches return earlier.
            return@setOnMenuItemClickListener true
        }

        prefs =
            (requireActivity() as BaseKtActivity).getSharedPreferences("dk.velrotor.my_downloads", Context.MODE_PRIVATE)
        // Both casts throw ClassCastException unless the host activity is a BaseKtActivity and a
        // DialogHelper.
        adapter = MyDownloadsItemsAdapter(
            requireActivity() as DialogHelper,
            this,
            openCatalogHelper,
            lifecycleScope,
            this,
            authenticateManager,
            viewLifecycleOwner
        )
        // RecyclerView's findViewHolderForItemId returns null unless stable ids are enabled, so
        // the download receiver relies on this; the adapter's ids must follow the same formula as
        // the receiver's hash.
        adapter.setHasStableIds(true)

        // Each new view starts outside action mode, whatever an earlier view left stored.
        prefs.edit().putBoolean(ACTION_MODE, false).apply()
        // Download.
        mBroadcastManager =
            LocalBroadcastManager.getInstance(requireContext())
        // The getter builds a new receiver on every access, so the instance is kept here to
        // unregister exactly the one registered.
        mDownloadProgressReceiver = downloadProgressReceiver

        // Subscribe to download messages
        val intentFilter = IntentFilter().run {
            addAction("com.velrotor.reader.action.PAGE_DOWNLOADED")
            addAction("com.velrotor.reader.action.DOWNLOAD_STATUS")
            this
        }
        // Paired with unregisterReceiver in onDestroyView.
        mBroadcastManager.registerReceiver(mDownloadProgressReceiver, intentFilter)
        // Number of columns in grid
        val spanCount = when {
            // Example: a big screen with two panels in landscape gets 4 columns and in portrait 3;
            // a big single-panel screen or any other screen gets 3 in landscape and 2 in portrait.
            Screen.isBigScreen() -> when {
                Screen.hasTwoPanels() -> when {
                    Screen.isInLandscape() -> 4
                    else -> 3
                }

                Screen.isInLandscape() -> 3
                else -> 2
            }

            Screen.isInLandscape() -> 3
            else -> 2
        }

        recyclerView.layoutManager = GridLayoutManager(context, spanCount).apply {
            generateDefaultLayoutParams()
        }
        recyclerView.adapter = adapter
        // Loaded before the adapter receives its first list, so the help view and menu state below
        // match the grid.
        catalogsFromDb =
            databaseHelper.getCatalogs(null, ORDER_BY_PUBLISHED_DESC, SELECT_FULL_CONTENT)
        displayHelpInformation(catalogsFromDb.size)
        adapter.submitList(catalogsFromDb)
        checkDeleteMenu(catalogsFromDb.size)
        return view
    }

    /**
     * Launches the work and returns at once; the coroutine belongs to the view's lifecycle and is
     * cancelled if the view is destroyed. With areCatalogsSelected true and a non-null list, only
     * those catalogs are deleted; otherwise every catalog in catalogsFromDb is. Tracking is sent
     * only when deleteDownload reports true, and the result is the list queried again after
     * deleting.
     */
    internal fun deleteCatalogSelected(
        areCatalogsSelected: Boolean,
        catalogs: List<Catalog>?
    ) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // showLoadingDialog switches to the main thread itself, so it is safe to call from
            // this IO coroutine.
            showLoadingDialog(true)
            runCatching {
                if (areCatalogsSelected && catalogs != null) {
                    catalogs.forEach {
                        if (DownloadManager().deleteDownload(it)) {
                            TrackingUtilities.trackDeletePublication(it, false)
                        }
                    }
                    databaseHelper.getCatalogs(
                        null,
                        ORDER_BY_PUBLISHED_DESC,
                        SELECT_FULL_CONTENT
                    )
                } else {
                    catalogsFromDb.forEach { it ->
                        if (DownloadManager().deleteDownload(it)) {
                            TrackingUtilities.trackDeletePublication(it, false)
                        }
                    }
                    databaseHelper.getCatalogs(
                        null,
                        ORDER_BY_PUBLISHED_DESC,
                        SELECT_FULL_CONTENT
                    )
                }

            }.onSuccess { libraryCatalogs ->
                withContext(Dispatchers.Main) {
                    // Removes notifications for the current selection, which in the delete-all
                    // path is whatever the last selection was.
                    NotificationHelper.removeNotification(catalogsSelected)
                    catalogsSelected.clear()

                    adapter.submitList(libraryCatalogs)
                    // Ends selection, stores the flag and hides the help view and menu items
                    // according to the new list size.
                    primaryActionModeCallback.finishActionMode()
                    isInActionMode = false
                    prefs.edit().putBoolean(ACTION_MODE, isInActionMode).apply()
                    displayHelpInformation(libraryCatalogs.size)
                    checkDeleteMenu(libraryCatalogs.size)
                    showLoadingDialog(false)
                }
            }.onFailure {
                // Logs the resource message, not the thrown exception.
                Logging.debug(
                    TAG,
                    ContextHolder.getInstance().vlResources
                        .getString(R.string.my_downloads_error_delete_catalogs)
                )
                withContext(Dispatchers.Main) { showLoadingDialog(false); errorDeletingCatalog() }
            }
        }
    }

    /**
     * Needs an attached activity; requireActivity throws otherwise.
     */
    internal fun errorDeletingCatalog() {
        MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme)
            .setTitle(
                ContextHolder.getInstance().vlResources.getString(R.string.error)
            )
            .setMessage(
                ContextHolder
                    .getInstance().vlResources
                    .getString(R.string.my_downloads_error_delete_catalogs)
            )
            .setNegativeButton(
                ContextHolder.getInstance().vlResources.getString(R.string.ok)
            ) { dialog, _ ->
                dialog.cancel()
            }
            .show()
    }

    /**
     * Suspends so callers on any dispatcher can use it; the visibility change always runs on the
     * main thread.
     */
    internal suspend fun showLoadingDialog(showProgressBar: Boolean) {

        withContext(Dispatchers.Main) {
            when (showProgressBar) {
                true -> mProgressBar.visibility = View.VISIBLE
                else -> mProgressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Shown when delete is pressed while the selection contains Util.emptyCatalog.
     */
    private fun dialogNoCatalogSelected() {

        MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme)
            .setTitle(
                ContextHolder.getInstance().vlResources.getString(R.string.info)
            )
            .setMessage(
                ContextHolder
                    .getInstance().vlResources
                    .getString(R.string.my_downloads_dialog_description_no_catalog_selected)
            )
            .setNegativeButton(
                ContextHolder.getInstance().vlResources.getString(R.string.ok)
            ) { dialog, _ ->
                dialog.cancel()
            }
            .show()
    }

    /**
     * Shows the help view only for an empty list, e.g. 0 shows it and 3 hides it.
     */
    internal fun displayHelpInformation(sizeList: Int) {
        if (sizeList == 0) {
            helpView.visibility = View.VISIBLE
        } else {

            helpView.visibility = View.GONE
        }
    }

    /**
     * Only hides the two toolbar items when nothing is displayed; nothing in this class shows them
     * again when the count rises.
     */
    internal fun checkDeleteMenu(sizeCatalogDisplayed: Int) {

        if (sizeCatalogDisplayed == 0) {
            val activateActionModeItem =
                toolbar.menu.findItem(R.id.iv_downloads_activate_action_mode)
            activateActionModeItem.isVisible = false

            val deleteAllMenuItem =
                toolbar.menu.findItem(R.id.iv_downloads_delete_all)
            deleteAllMenuItem.isVisible = false

        }
    }

    /**
     * Any exception from the repository is swallowed and turned into null.
     */
    suspend fun getProvisional(customer: String?, catalog: Int): ProvisionalItem? {

        // Null when the request fails or answers no provisional items.
        val provisioinal = runCatching { kioskRepository.getSingleProvisionalCoroutine(customer, catalog) }
            .getOrNull()?.provisionalItems?.firstOrNull()
        return provisioinal
    }

    /**
     * Example: not in action mode with 3 selected and showSizeOfList true starts the mode titled
     * with the confirm text for "3"; already in the mode with 2 selected only retitles it; an
     * empty list finishes the mode in both remaining cases.
     */
    override fun onItemSelected(
        position: Int,
        item: Catalog?,
        view: View,
        list: List<Catalog>,
        positions: List<Int>,
        showSizeOfList: Boolean
    ) {

        this.adapterPositions = positions
        // Stored by reference, not copied, so the clear() after deletion empties the adapter's
        // list object too.
        this.catalogsSelected = list as MutableList<Catalog>
        if (list.isNotEmpty() && !isInActionMode) {
            isInActionMode = true
            prefs.edit().putBoolean(ACTION_MODE, isInActionMode).apply()
            if (showSizeOfList) {
                primaryActionModeCallback.startActionMode(
                    view, R.menu.action_mode,
                    ContextHolder.getInstance().vlResources.getString(
                        R.string.my_downloads_confirm_delete,
                        list.size.toString()
                    ), "", this
                )
            } else {
                primaryActionModeCallback.startActionMode(
                    view, R.menu.action_mode, "", "", this
                )
            }
        } else if (isInActionMode && list.isEmpty()) {
            primaryActionModeCallback.finishActionMode()
            isInActionMode = false
            prefs.edit().putBoolean(ACTION_MODE, isInActionMode).apply()
        } else if (isInActionMode) {
            primaryActionModeCallback.setTitle(
                ContextHolder.getInstance().vlResources.getString(
                    R.string.my_downloads_confirm_delete,
                    list.size.toString()
                )
            )
        } else if (list.isEmpty()) {
            primaryActionModeCallback.finishActionMode()
            isInActionMode = false
            prefs.edit().putBoolean(ACTION_MODE, isInActionMode).apply()
        }
    }

    /**
     * Only action_delete is handled; other items are ignored.
     */
    override fun onActionItemClick(item: MenuItem) {

        when (item.itemId) {
            R.id.action_delete -> {
                if (catalogsSelected.contains(Util.emptyCatalog)) {
                    dialogNoCatalogSelected()
                } else {
                    // A copy is passed so the IO work keeps its own list while catalogsSelected is
                    // cleared on the main thread.
                    deleteCatalogSelected(true, catalogsSelected.toMutableList())
                }
            }
        }
    }

    /**
     * Resets the cards at the last reported positions; the mode itself is closed by the callback,
     * not here.
     */
    override fun onCloseItemClicked() {
        adapter.resetSelectedCards(adapterPositions)
        isInActionMode = false
        prefs.edit().putBoolean(ACTION_MODE, isInActionMode).apply()
    }

    override fun onDestroyView() {
        // Unregistered before the view is torn down so broadcasts never reach a destroyed
        // recyclerView.
        mBroadcastManager.unregisterReceiver(mDownloadProgressReceiver)
        super.onDestroyView()
    }

    /**
     * Leaving the screen always ends selection, so it does not survive a pause.
     */
    override fun onPause() {
        super.onPause()
        primaryActionModeCallback.finishActionMode()
        isInActionMode = false
        prefs.edit().putBoolean(ACTION_MODE, isInActionMode).apply()
    }

    // Download.
    private val downloadProgressReceiver: BroadcastReceiver
        get() = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Item id of the catalog, as used by the adapter's stable ids
                val customer = intent.getStringExtra("customer")
                // Example: catalog 12 with no customer gives 12 × 31 + 0 = 372; a missing catalog
                // extra uses -1, giving -31 plus the customer hash.
                val hash = intent.getIntExtra("catalog", -1) * 31L + (customer?.hashCode() ?: 0)

                if (intent.action == "com.velrotor.reader.action.PAGE_DOWNLOADED") {
                    val pagesDownloaded =
                        intent.getIntExtra("pages_downloaded", -1)
                    val pagesTotal =
                        intent.getIntExtra("pages_total", 0)
                    val success =
                        intent.getBooleanExtra("success", false)
                    // Failed page broadcasts are ignored, and an item that is off screen has no
                    // view holder, so its update is dropped.
                    if (success) {
                        val viewHolder = recyclerView.findViewHolderForItemId(hash.toLong())
                        if (viewHolder is MyDownloadsViewHolder) {
                            viewHolder.setDownloadProgress(pagesDownloaded, pagesTotal)
                            // On the first page the item is rebound, so the card can switch from
                            // its not-downloaded look to showing progress.
                            if (pagesDownloaded == 1) {
                                val adapter = recyclerView.adapter
                                adapter?.notifyItemChanged(viewHolder.getAdapterPosition())
                            }
                        }
                    }
                }

                // Checked with a separate if rather than else, though an intent carries only one
                // action.
                if (intent.action == "com.velrotor.reader.action.DOWNLOAD_STATUS") {
                    val downloadRunning =
                        intent.getBooleanExtra("download_running", false)
                    val downloadComplete =
                        intent.getBooleanExtra("download_complete", false)
                    val viewHolder: MyDownloadsViewHolder? =
                        recyclerView.findViewHolderForItemId(hash.toLong()) as? MyDownloadsViewHolder
                    // Does nothing when the card is not on screen.
                    viewHolder?.run {
                        L.d(
                            "LibraryFragment.TAG",
                            "Download is running=$downloadRunning and complete=$downloadComplete"
                        )
                        setIsDownloading(downloadRunning)
                        setupDownloadButton()
                        // The download controls stay visible until the broadcast reports the
                        // download complete.
                        setupDownloadVisible(!downloadComplete)
                    }
                }
            }
        }
}
