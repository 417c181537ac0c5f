/*
 * Shows one demo publication card. It picks a title from the module configuration, or from a
 * global string resource if none is set. It then asks the kiosk repository for provisional items
 * under that title and renders the first item's cover with Glide. Binding starts the lookup on an
 * IO coroutine. The RxJava success callback then moves to the main thread to load the image, cap
 * the image view's size, apply title and margin styling and wire the click that opens or downloads
 * the item. initialize must run before any bind, because binding reads vlResources.
 */
package dk.velrotor.demo

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams

import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.model.ProvisionalKt.ProvisionalItem
import com.velrotor.reader.base.model.json.modules.DemoModuleConfiguration
import com.velrotor.reader.base.modules.VLModule
import com.velrotor.reader.base.modules.managers.OpenCatalogHelper
import com.velrotor.reader.base.network.repository.KioskRepository
import com.velrotor.reader.base.utils.Logging
import com.velrotor.reader.base.utils.VolatileResources
import com.velrotor.reader.base.view.TransformationUnitDisplay
import com.velrotor.reader.base.view.fonts.LocalFonts

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DemoModule @Inject constructor(
    private val openCatalogHelper: OpenCatalogHelper,
    val kioskRepository: KioskRepository
) : VLModule<DemoModuleViewHolder, DemoModuleConfiguration>() {
    companion object {
        /**
         * Crossfade length in milliseconds, passed to DrawableTransitionOptions.crossFade for the
         * cover image.
         */
        private const val GLIDE_CROSSFADE_DURATION = 400
    }

    override var viewType: Int = 17
    private val transformation = TransformationUnitDisplay()
    /**
     * Holds the most recently fetched item. The Rx callback writes it, and the main-thread block
     * and the click listener read it. A click therefore opens whatever the latest fetch stored,
     * not necessarily what was fetched when the listener was set.
     */
    var demoProvisional: ProvisionalItem? = null
    /**
     * Assigned only in initialize, so reading it before initialize runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vlResources: VolatileResources
    /**
     * The live repository subscription. It is disposed before each new fetch and again in
     * onDeAttach, so only one request feeds the card at a time.
     */
    var demoProvisionalSubscriber: Disposable? = null
    val TAG: String = this::class.java.simpleName

    override suspend fun initialize() {
        super.initialize()
        // Resources are captured before contentReady() so that any bind that follows can already
        // resolve the global demo title.
        vlResources = ContextHolder.instance.vlResources
        contentReady()
    }

    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): DemoModuleViewHolder {
        // The parent only supplies layout params here; attachToRoot is false because the holder's
        // owner adds the view.
        val view = layoutInflater.inflate(R.layout.demo_module_layout, parent, false)
        return DemoModuleViewHolder(view)
    }

    override fun bindViewHolder(holder: DemoModuleViewHolder, position: Int) {
        // The position is ignored; every bind fetches the demo item again.
        getDemoPublication(holder)
    }

    private fun getDemoPublication(holder: DemoModuleViewHolder) {
        val context = holder.view.context
        val globalDemoTitle = vlResources.getString(R.string.demo_title)
        var demoPublicationTitle: String? = moduleConfiguration.demoTitle
        val showBadge = moduleConfiguration.showBanner
        val cardDemoview = holder.demoCard
        val cardContainer = holder.demoParentContainer

        val demoTitle: String
        // The configured demoTitle wins; an empty or null one falls back to the global string. For
        // example, a null demoTitle with global "Demo" searches "Demo". If both are empty, the
        // card is hidden and no request is made.
        if (demoPublicationTitle.isNullOrEmpty()) {
            if (globalDemoTitle.isNotEmpty()) {
                demoTitle = globalDemoTitle
                Logging.debug(this, "$TAG getting global demo title: $demoTitle")
            } else {
                Logging.debug(this, "$TAG failed to setup demo titles")
                cardDemoview.isVisible = false
                return
            }
        } else {
            demoTitle = demoPublicationTitle
            Logging.debug(this, "$TAG getting global demo title: $demoTitle")
        }
        fragmentLifecycleScope.launch(Dispatchers.IO) {
            // Disposing first stops an earlier, still-pending response from later overwriting the
            // card.
            demoProvisionalSubscriber?.dispose()
            demoProvisionalSubscriber =
                kioskRepository.getDemoProvisional(demoTitle!!).subscribe({
                    // Only the first provisional item is used. An empty list leaves
                    // demoProvisional null, so no UI is touched, but visibilityChanged still runs.
                    demoProvisional = it.provisionalItems.firstOrNull()
                    if (demoProvisional != null) {
                        // The Rx callback may arrive off the main thread, and Glide's into() and
                        // all view changes below need the main thread.
                        CoroutineScope(Dispatchers.Main).launch {
                            Glide.with(context)
                                .load(demoProvisional!!.coverImageUrl)
                                .apply(
                                    RequestOptions()
                                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                                        .error(R.drawable.card_front_page_placeholder).priority(
                                            Priority.NORMAL
                                        )
                                )
                                .transition(
                                    DrawableTransitionOptions().crossFade(
                                        GLIDE_CROSSFADE_DURATION
                                    )
                                )
                                .listener(object : RequestListener<Drawable> {
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable>?,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        Logging.debug(this, "$TAG failed to load publication image")
                                        // Returning false lets Glide continue its normal failure
                                        // handling, which displays the error drawable.
                                        return false
                                    }

                                    override fun onResourceReady(
                                        resource: Drawable?,
                                        model: Any?,
                                        target: Target<Drawable>?,
                                        dataSource: DataSource?,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        // The badge is updated only when the cover actually loads,
                                        // so after a failed load it keeps whatever visibility it
                                        // had.
                                        if (showBadge) {
                                            holder.demoPublicationBadge.visibility = View.VISIBLE
                                        } else {
                                            holder.demoPublicationBadge.visibility = View.GONE
                                        }
                                        return false
                                    }
                                })
                                .into(holder.demoPublicationImageView)
                            // Caps the image view at the pixel dimensions of the item's largest
                            // front page.
                            holder.demoPublicationImageView.maxWidth =
                                demoProvisional!!.largestFrontPage!!.width
                            holder.demoPublicationImageView.maxHeight =
                                demoProvisional!!.largestFrontPage!!.height
                            imposeCustomTitle(holder)
                            imposeCustomTopMargin(cardDemoview)
                            // Color.parseColor throws IllegalArgumentException for an unrecognised
                            // string. That is logged, and the background stays unchanged.
                            if (!moduleConfiguration.moduleBackgroundColor.isNullOrEmpty()) {
                                try {
                                    cardContainer.setBackgroundColor(Color.parseColor(moduleConfiguration.moduleBackgroundColor))
                                } catch (e: IllegalArgumentException) {
                                    Logging.debug(this, "parsing color error " + TAG)
                                }
                            }
                            holder.demoCard.setOnClickListener {
                                // handleDemoCardClick suspends, so the click launches it in the
                                // fragment lifecycle scope rather than calling it directly.
                                fragmentLifecycleScope.launch {
                                    handleDemoCardClick(demoProvisional!!)
                                }
                            }
                        }
                    }
                    // Runs after every successful response, whether or not an item was found. It
                    // can run before the main-thread block above has finished.
                    visibilityChanged()
                }, {
                    // Failures are only logged; the card keeps its previous content and
                    // visibility.
                    Logging.debug(this, "$TAG failed to load demo title")
                })
        }
    }

    suspend fun handleDemoCardClick(demoProvisional: ProvisionalItem) {
        // The loading indicator spans the whole suspending open-or-download call. The remaining
        // arguments are passed as 0, null and null.
        showLoading()
        openCatalogHelper.openProvisionalOrDownload(
            demoProvisional,
            dialogHelper!!,
            0,
            null,
            null
        )
        hideLoading()
    }

    /**
     * The title is made visible and given text only when moduleTitle is non-empty. A bad title
     * colour is logged without undoing the text. If the title view then has no text, styling stops
     * there. Otherwise the configured size, font, left margin and below-title margin are applied.
     */
    internal fun imposeCustomTitle(holder: DemoModuleViewHolder) {
        val demoPublicationTitle = moduleConfiguration.moduleTitle
        val demoPublicationModuleTitle = holder.demoPublicationModuleTitle
        if (!moduleConfiguration.moduleTitle.isNullOrEmpty()) {
            demoPublicationModuleTitle!!.isVisible = true
            demoPublicationModuleTitle.text = demoPublicationTitle
            try {
                demoPublicationModuleTitle.setTextColor(Color.parseColor(moduleConfiguration.moduleTitleColor))
            } catch (e: java.lang.Exception) {
                Logging.debug(this, "parsing color error " + TAG)
            }
        }
        try {
            if (demoPublicationModuleTitle?.text.isNullOrEmpty()) {
                return
            }
            moduleConfiguration.moduleTitleSize
            moduleConfiguration.moduleTitleSize?.let { demoPublicationModuleTitle?.textSize = it }
            if (!moduleConfiguration.moduleTitleFont.isNullOrEmpty()) {
                LocalFonts().obtain(
                    demoPublicationModuleTitle.context,
                    moduleConfiguration.moduleTitleFont!!, demoPublicationModuleTitle
                )
            }
            // Existing top and right margins are kept. Left is replaced by the configured
            // leftMargin and bottom by marginBelowTitle, both converted from dp to px.
            val moduleTitleTopMargin = (demoPublicationModuleTitle.layoutParams as? MarginLayoutParams)?.topMargin ?: 0
            val moduleTitleBottomMargin = (demoPublicationModuleTitle.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0
            val bottomMargin = transformation.dpToPx(moduleConfiguration.marginBelowTitle)
            // This cast is unchecked. If the layout params are not MarginLayoutParams, the
            // ClassCastException is caught below and logged, and no margins change.
            val margins = demoPublicationModuleTitle.layoutParams as ViewGroup.MarginLayoutParams
            margins.setMargins(
                leftModuleMargin(demoPublicationModuleTitle),
                moduleTitleTopMargin,
                (demoPublicationModuleTitle.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0,
                bottomMargin
            )
            demoPublicationModuleTitle.layoutParams = margins
        } catch (e: java.lang.Exception) {
            Logging.debug(this, "Parsing custom title error " + TAG)
        }
    }

    private fun leftModuleMargin(view: View): Int {
        // The margin comes only from the configuration, converted from dp to px.
        return transformation.dpToPx(moduleConfiguration.leftMargin)
    }

    internal fun imposeCustomTopMargin(cardDemoview: View) {
        // Only the card's top margin changes, set to marginAboveTitle converted from dp to px. The
        // left, right and bottom margins are copied from the current layout params.
        try {
            val viewTopMargin = moduleConfiguration.marginAboveTitle
            val topMargin = (cardDemoview.layoutParams as? MarginLayoutParams)?.topMargin ?: 0
            val bottomMargin = moduleConfiguration.marginAboveTitle
            val marginsComment = cardDemoview.layoutParams as ViewGroup.MarginLayoutParams
            marginsComment.setMargins(
                (cardDemoview.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0,
                transformation.dpToPx(viewTopMargin),
                (cardDemoview.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0,
                (cardDemoview.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0,
            )
            cardDemoview.layoutParams = marginsComment
        } catch (e: java.lang.NumberFormatException) {
            Logging.debug(this, "Parsing itemMargin error " + TAG)
        }
    }

    override fun onAttach(holder: DemoModuleViewHolder) {}
    override fun onDeAttach(holder: DemoModuleViewHolder) {
        // Disposing on detach stops a pending response from updating a holder that is no longer
        // attached.
        demoProvisionalSubscriber?.dispose()
    }
}
