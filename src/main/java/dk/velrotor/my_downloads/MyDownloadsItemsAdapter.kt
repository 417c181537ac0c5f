/*
 * Feeds the My Downloads list from catalogs passed to submitList, which AsyncListDiffer compares
 * in the background before it updates the rows. A full bind hands each catalog to
 * MyDownloadsViewHolder along with the shared selection lists. It then shows download progress and
 * a pause/resume button only for catalogs whose download is unfinished. A bind with a payload only
 * clears a card's check mark and delete overlay; resetSelectedCards triggers that path for the
 * given positions and empties the selection.
 */
package dk.velrotor.my_downloads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.velrotor.reader.base.authenticate.AuthenticateManager
import com.velrotor.reader.base.model.Catalog
import com.velrotor.reader.base.modules.managers.OpenCatalogHelper
import com.velrotor.reader.base.network.DownloadManager
import com.velrotor.reader.base.utils.storage.Storage
import com.velrotor.reader.mvvm.core.DialogHelper

import javax.inject.Inject

class MyDownloadsItemsAdapter @Inject constructor(
    private val dialogHelper: DialogHelper,
    private val myDownloadsFragment: MyDownloadsFragment,
    private val openCatalogHelper: OpenCatalogHelper,
    private val fragmentLifecycleScope: LifecycleCoroutineScope,
    private val interaction: CatalogInteraction.Interaction? = null,
    val authenticateManager: AuthenticateManager,
    private val downloadsLifecycleOwner: LifecycleOwner
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Where DownloadManager puts the issues' files: the app's files dir.
    private val storage = Storage.getStorage("INTERNAL")
    /**
     * The same two lists are passed to every holder on bind, so the selection state lives here and
     * is shared across rows.
     */
    private var idsSelectedItems = mutableListOf<Catalog>()
    private var positions = mutableListOf<Int>()
    private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Catalog>() {
        override fun areItemsTheSame(oldItem: Catalog, newItem: Catalog): Boolean {
            // Rows count as the same item when both catalog id and customer match; equality then
            // decides whether the row must rebind.
            return oldItem.catalog == newItem.catalog && oldItem.customer == newItem.customer
        }

        override fun areContentsTheSame(oldItem: Catalog, newItem: Catalog): Boolean {
            return oldItem == newItem
        }
    }
    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return MyDownloadsViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.my_downloads_item,
                parent,
                false
            ), dialogHelper, myDownloadsFragment, interaction
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyDownloadsViewHolder) {
            holder.mCatalog = differ.currentList[position].catalog
            holder.bind(
                differ.currentList[position],
                fragmentLifecycleScope,
                storage,
                openCatalogHelper,
                idsSelectedItems,
                positions,
                downloadsLifecycleOwner
            )
            // Hidden first because holders are recycled; setupDownloadButtons shows the container
            // again only for unfinished downloads with pages left.
            setupDownloadVisibile(holder, false)
            setupDownloadButtons(holder, differ.currentList[position])
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // No payload means a full bind; any payload, such as the one sent by resetSelectedCards,
        // only resets how the selection looks.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            if (holder is MyDownloadsViewHolder) {
                val item = holder.cardItem
                if (item != null && item.isChecked) {
                    item.isChecked = false
                }
                val overlayForDeleting = holder.overlayForDeleting
                if (overlayForDeleting.visibility == View.VISIBLE) {
                    overlayForDeleting.visibility = View.GONE
                }
            }
        }
    }

    override fun getItemId(position: Int): Long {
        val catalog = differ.currentList[position]
        val catalogId = catalog.catalog
        val customerId = catalog.customer.hashCode()
        // For example, catalog 5 with a customer hash of 10 gives 5 * 31 + 10 = 165.
        return (catalogId * 31).toLong() + customerId
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    fun submitList(list: List<Catalog>) {
        differ.submitList(list)
    }

    private fun setupDownloadButtons(holder: MyDownloadsViewHolder, catalog: Catalog) {
        val downloadInfo = DownloadManager().getDownloadInfo(catalog.customer, catalog.catalog)
        if(downloadInfo != null) {
            // 192: download running, 200: download finished
            holder.mIsDownloading = downloadInfo.mStatus == 192

            if(downloadInfo.mStatus != 200) {
                // If reading the undownloaded pages fails, the progress stays hidden and the bind
                // goes on.
                val notDownloadedCount = kotlin.runCatching { catalog.undownloadedPages.size }
                if(notDownloadedCount.isSuccess) {
                    if(notDownloadedCount.getOrThrow() > 0) {
                        // Progress counts pages already stored: 40 pages with 10 undownloaded
                        // gives 30 of 40.
                        setupDownloadProgress(holder, catalog.pages - notDownloadedCount.getOrThrow(), catalog.pages)
                        setupDownloadVisibile(holder, true)
                        holder.setupDownloadButton()
                    }
                }
            }
        }
        // The click handler is set for every row, whether or not download info exists.
        setPauseResumeDownloadOnClick(holder, catalog)
    }

    private fun setupDownloadVisibile(holder: MyDownloadsViewHolder, visible: Boolean) {
        holder.progressAndDownloadContainer.visibility = if(visible) View.VISIBLE else View.GONE
    }

    private fun setupDownloadProgress(holder: MyDownloadsViewHolder, progress: Int, max: Int) {
        holder.catalogProgress?.apply {
            // Max is set before progress so that a progress above the previous max is not cut down
            // to it.
            this.max = max
            this.progress = progress
            }
        }

    private fun setPauseResumeDownloadOnClick(holder: MyDownloadsViewHolder, catalog: Catalog) {
        holder.downloadButton.setOnClickListener {
            MyDownloadsPauseResumeHandler.toggleDownload(holder, catalog, authenticateManager)
        }
    }

    fun resetSelectedCards(adapterPositions: List<Int>) {
        // Each listed row is rebound with a non-empty payload, so it takes the partial path; the
        // payload only marks the call, and the list is emptied right after.
        adapterPositions.forEach {notifyItemChanged(it, idsSelectedItems)}
        idsSelectedItems.clear()
    }
}
