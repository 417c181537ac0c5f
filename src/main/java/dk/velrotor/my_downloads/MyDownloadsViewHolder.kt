/*
 * Binds one downloaded catalog to a card in a RecyclerView list, showing its cover, title, date
 * and download state, and letting the user select it for deletion. bind sets up the card and its
 * click handlers. Selection lives in the caller's idsSelectedItems and positions lists, which bind
 * changes in place and then reports through the interaction callback. Action mode comes from a
 * SharedPreferences flag that bind observes as LiveData. The download controls are driven
 * separately: setIsDownloading must run before setupDownloadButton, because the button icon is
 * chosen from the stored flag.
 */
package dk.velrotor.my_downloads

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.model.Catalog
import com.velrotor.reader.base.modules.managers.OpenCatalogHelper
import com.velrotor.reader.base.utils.DateHelper
import com.velrotor.reader.base.utils.load
import com.velrotor.reader.base.utils.storage.Storage
import com.velrotor.reader.mvvm.core.DialogHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class MyDownloadsViewHolder(itemView: View, dialogHelper: DialogHelper, myDownloadsFragment: MyDownloadsFragment, interaction: CatalogInteraction.Interaction?) :
    RecyclerView.ViewHolder(itemView) {

    var mCatalog:Int = 0
    /**
     * Written only by setIsDownloading and read by setupDownloadButton, so the icon reflects
     * whatever value was last set.
     */
    var mIsDownloading: Boolean = false
    val sDialogHelper = dialogHelper
    val fragment = myDownloadsFragment
    val cardItem = itemView.findViewById<MaterialCardView>(R.id.my_download_item_card)
    val catalogImageView: ImageView? = itemView.findViewById(R.id.my_downloads_catalog_iv)
    val catalogDate: TextView? = itemView.findViewById(R.id.my_downoads_date)
    val catalogTitle: TextView? = itemView.findViewById(R.id.my_downoads_title)
    val catalogProgress: CircularProgressIndicator? =
        itemView.findViewById(R.id.library_download_progress_bar)
    val overlayForDeleting = itemView.findViewById<FrameLayout>(R.id.overlay_for_displaying_selected_to_delete)
    val downloadButton: ImageButton =
        itemView.findViewById(R.id.library_toggle_download_status)
    val progressAndDownloadContainer = 
        itemView.findViewById<RelativeLayout>(R.id.library_download_progress_container)
    val constraintLayout = itemView.findViewById<ConstraintLayout>(R.id.cstr_image)
    private val interaction: CatalogInteraction.Interaction? = interaction
    /**
     * The catalog from the latest bind; the async cover load compares against it by reference so
     * that a recycled holder does not show another catalog's cover.
     */
    private var boundItem: Catalog? = null
    /**
     * Kept so the next bind can detach the previous LiveData's observers before attaching a new
     * one; without it, every rebind would add another observer on the same owner.
     */
    private var actionModeLiveData: LiveData<*>? = null



    /**
     * The checked state is restored from idsSelectedItems.contains(item), so selection survives
     * recycling only through the caller's list and not through the view.
     */
    fun bind(item: Catalog, fragmentLifecycleScope: LifecycleCoroutineScope, storage: Storage, openCatalogHelper: OpenCatalogHelper, idsSelectedItems: MutableList<Catalog>, positions: MutableList<Int>, lifecycleOwner: LifecycleOwner) = with(itemView) {
        boundItem = item
        cardItem?.isChecked = idsSelectedItems.contains(item)
        handleToDeleteOverlay(cardItem!!)
        // A long click toggles selection even outside action mode: it adds or removes both the
        // item and the adapter position, then passes the updated lists to the interaction with
        // true as the last argument.
        cardItem?.setOnLongClickListener {
            cardItem?.isChecked = !cardItem?.isChecked!!
            if (cardItem?.isChecked!!) {
                idsSelectedItems.add(item)
                positions.add(adapterPosition)
            }
            if (!cardItem?.isChecked!!) {
                idsSelectedItems.remove(item)
                positions.remove(adapterPosition)
            }
            interaction?.onItemSelected(
                adapterPosition,
                item ,
                it,
                idsSelectedItems,
                positions,
                true
            )
            handleToDeleteOverlay(cardItem!!)
            true
        }
        val thumbnailForPage = item.getThumbnailForPage(1)
        val published = item.published
        val myDownloadsDateFormat = ContextHolder.getInstance().vlResources.getString(R.string.library_date)
        val date = DateHelper.convertYYYYMMDD2Format(published, myDownloadsDateFormat)
        val set = ConstraintSet()
        set.clone(constraintLayout)
        // The ratio is width to height, so an image laid out 128 px wide gets a height of 175 px.
        catalogImageView?.id?.let { set.setDimensionRatio(it, "128:175") }
        set.applyTo(constraintLayout)
        // The page-1 thumbnail is used only if its file already exists in storage; otherwise the
        // cover URL is fetched.
        val isStoredLocally = storage.getFile(thumbnailForPage).exists()
        if (isStoredLocally) {
            catalogImageView?.load(storage.getFile(thumbnailForPage))
        } else {
            // No local thumbnail: fetch the cover image URL from the provisional data
            fragmentLifecycleScope.launch(Dispatchers.IO) {
                val customers = item.customer
                val catalog = item.catalog
                // This lookup runs on the IO dispatcher, and its result is applied on the main
                // thread below.
                val myProvisional = fragment.getProvisional(customers, catalog)
                withContext(Dispatchers.Main) {
                    // If the holder was rebound to another catalog while the lookup ran, the
                    // result is dropped.
                    if (boundItem !== item) return@withContext
                    catalogImageView?.let {
                        // Glide loads at the original size, caches the source data on disk, shows
                        // the placeholder drawable if the load fails and fades the image in over
                        // 400 ms.
                        Glide.with(it)
                            .load(myProvisional?.coverImageUrl)
                            .apply(
                                RequestOptions()
                                    .override(SIZE_ORIGINAL, SIZE_ORIGINAL)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .error(R.drawable.card_front_page_placeholder)
                                    .priority(Priority.NORMAL)
                            )
                            .transition(
                                DrawableTransitionOptions().crossFade(400)
                            )
                            .into(it)
                    }
                }
            }
        }
        catalogTitle?.text = item.nameOfCatalog
        catalogDate?.text = date
        // A local captured by the click listener below; the observer updates it, so a click reads
        // the most recent action-mode flag for as long as the owner is active.
        var isActionMode = false

        val sharedPreferences = itemView.context.getSharedPreferences("dk.velrotor.my_downloads", Context.MODE_PRIVATE)
        val booleanLiveData = sharedPreferences.booleanLiveData("actionMode", false)
        actionModeLiveData?.removeObservers(lifecycleOwner)
        actionModeLiveData = booleanLiveData
        booleanLiveData.observe(lifecycleOwner, Observer { active ->
            isActionMode = active
        })
        // In action mode a tap toggles selection the same way a long click does. Otherwise the tap
        // clears the stored flag and opens the catalog, but only when nothing is selected.
        cardItem?.setOnClickListener {
            if (isActionMode) {
                cardItem?.isChecked = !cardItem?.isChecked!!
                if (cardItem?.isChecked!!) {
                    idsSelectedItems.add(item)
                    positions.add(adapterPosition)
                }
                if (!cardItem?.isChecked!!) {
                    idsSelectedItems.remove(item)
                    positions.remove(adapterPosition)
                }
                interaction?.onItemSelected(
                    adapterPosition,
                    item ,
                    it,
                    idsSelectedItems,
                    positions,
                    true
                )
                handleToDeleteOverlay(cardItem!!)
            }
            else {
                sharedPreferences.edit().putBoolean("actionMode", false).apply()
                if (idsSelectedItems.isEmpty()){
                    fragmentLifecycleScope.launch(Dispatchers.IO) {
                        // The catalog is read from the database on the IO dispatcher; if no row is
                        // found, the tap does nothing.
                        val catalog = DatabaseHelper.getDatabaseHelper().getCatalog(item.customer, item.catalog)
                        if (catalog != null) {
                            openCatalogHelper.openCatalogInSpread(catalog)
                        }
                    }
                }
            }
        }
    }


    /**
     * The overlay tracks the card's checked state: it is visible when the card is checked and gone
     * when it is not.
     */
    private fun handleToDeleteOverlay(cardItem: MaterialCardView) {
        if (cardItem.isChecked) {
            overlayForDeleting.visibility = View.VISIBLE
        } else {
            overlayForDeleting.visibility = View.GONE
        }
    }


    open fun setupDownloadButton()
    {
        if (mIsDownloading)
            downloadButton.setImageResource(R.drawable.ic_pause_library)
        else
            downloadButton.setImageResource(R.drawable.ic_resume_library)

    }

/**
 * With 5 of 12 pages the bar shows 5/12 and the button stays visible. If the progress view is
 * missing, the button's visibility is left unchanged as well.
 */
open fun setDownloadProgress(pagesDownloaded: Int, pagesTotal: Int)
{
    catalogProgress?.run {
        // Max is set before progress. With 12 of 12 pages the bar is full, and then it is hidden.
        max = pagesTotal
        progress = pagesDownloaded
        if (pagesDownloaded == pagesTotal) {
            // The bar and button are hidden when complete and shown again otherwise.
            visibility = View.GONE
            downloadButton.visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            downloadButton.visibility = View.VISIBLE
        }
    }
}

 open fun setIsDownloading(isDownloading: Boolean)
{
    mIsDownloading = isDownloading

}

/**
 * Hides or shows the whole progress-and-button container, whatever visibility setDownloadProgress
 * gave its children.
 */
open fun setupDownloadVisible(visible: Boolean)
{
    progressAndDownloadContainer.visibility = if (visible) View.VISIBLE else View.GONE
}
}
