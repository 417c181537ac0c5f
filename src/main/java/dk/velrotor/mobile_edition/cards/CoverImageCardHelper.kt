/*
 * Fills a cover-image card from a Teaser and a provisional issue, and decides what a tap on the
 * card does. setupCoverImageCardView is the entry point: it writes the texts and starts the image
 * loads first, then attaches the click listeners. A tap on the card body turns on the module
 * spinner and checks the catalog database off the main thread. If the teaser's issue is ready, the
 * module shows the teaser; if not, the module opens the catalog. A tap on the front-page image
 * always opens the catalog through FrontPageCardHelper.ClickListener.
 */
package dk.velrotor.mobile_edition.cards

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.velrotor.reader.R
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.model.ProvisionalKt
import com.velrotor.reader.base.model.ProvisionalSectionFrontPage
import com.velrotor.reader.base.model.Teaser
import com.velrotor.reader.base.utils.DateHelper
import com.velrotor.reader.base.utils.StringHelper
import com.velrotor.reader.base.utils.VolatileResources
import com.velrotor.reader.base.view.AspectImageView
import com.velrotor.reader.view.TopCropImageView
import com.velrotor.reader.view.images.GlideHelper
import dk.velrotor.mobile_edition.MobileEditionModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CoverImageCardHelper(val module: MobileEditionModule, private val provisional: ProvisionalKt.ProvisionalItem) {

    /**
     * Resources come from the ContextHolder singleton once, when the helper is built, and every
     * binding reuses them.
     */
    private val vlResources: VolatileResources = ContextHolder.getInstance().vlResources


    fun setupCoverImageCardView(teaser: Teaser, holder: CoverImageCardViewHolder) {
        createContentForTextView(teaser, holder)
        setupOnClickListeners(teaser, holder)
    }

    private fun setupOnClickListeners(teaser: Teaser, holder: CoverImageCardViewHolder) {

        holder.rootLayout.setOnClickListener {
            // The spinner goes on before the lookup starts, because the database query can take a
            // noticeable time.
            module.setSpinnerState(true)
            // The coroutine runs on Main so that the module calls after withContext touch the UI
            // on the main thread, while the catalog query itself runs on IO.
            GlobalScope.launch(Dispatchers.Main) {
                val downloaded = withContext(Dispatchers.IO) {
                    val catalog = DatabaseHelper.getDatabaseHelper().getCatalog(teaser.customer, teaser.catalog)
                    // A missing catalog counts as not downloaded, so the tap falls through to
                    // openCatalog.
                    catalog != null && catalog.isCatalogReady(teaser.refID)
                }
                if (downloaded) {
                    module.onTeaserItemSelected(teaser)
                    module.setSpinnerState(false)
                } else {
                    module.openCatalog()
                }
            }
        }
        holder.coverImageView.setOnClickListener(FrontPageCardHelper.ClickListener(module))
    }

    private fun createContentForTextView(teaser: Teaser, holder: CoverImageCardViewHolder) {
        // published is parsed as a YYYYMMDD date and formatted with the kiosk_date pattern from
        // resources; the first letter is then upper-cased for display.
        val date = DateHelper.convertYYYYMMDD2Format(teaser.published, vlResources.getString(R.string.kiosk_date))
        holder.date.text = StringHelper.upperCaseFirstLetter(date)

        // Show the title only if it's the current day's issue
        if (DateHelper.getTodaysDate() == teaser.publishedDate) {
            // The title is made INVISIBLE rather than GONE so it keeps its space, and the card
            // layout does not shift between today's issue and older issues.
            holder.title.visibility = View.VISIBLE
        } else {
            holder.title.visibility = View.INVISIBLE
        }

        holder.headline.text = teaser.title

        holder.topStory.text = vlResources.getString(R.string.top_story)

        holder.title.text = vlResources.getString(R.string.todays_newspaper)

        if (teaser.imageURL != null) {
            holder.imageView.visibility = View.VISIBLE
            // Square images are fitted whole; otherwise only a TopCropImageView is switched to
            // MATRIX, and any other image view keeps the scale type it already had.
            if (teaser.squareImages != null) {
                holder.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            } else {
                if (holder.imageView is TopCropImageView) {
                    holder.imageView.scaleType = ImageView.ScaleType.MATRIX
                }
            }
            if (holder.imageView is AspectImageView) {
                holder.imageView.setAspectRatio(teaser.imageWidth, teaser.imageHeight)
            }

            // The null check above is what the !! here relies on.
            fetchImageToImageView(teaser.imageURL!!, holder.imageView)
        } else {
            holder.imageView.visibility = View.GONE
        }


        if (provisional != null) {
            // Without a largest front page, the aspect ratio is set to 0 by 0.
            holder.coverImageView.setAspectRatio(provisional.largestFrontPage?.width ?: 0, provisional.largestFrontPage?.height ?: 0)
            // With several front pages, prefer the best image of the first one; otherwise use the cover image
            val imageUrl =
                if (provisional.frontPages.size > 1) {
                    (provisional.frontPages[0] as ProvisionalSectionFrontPage).findImageWithHighestResolution()?.url
                } else {
                    // Both this null and a null url from the first front page fall back to the
                    // cover image url; for example, three front pages with no usable image on the
                    // first still load getCoverImageUrl.
                    null
                } ?: provisional.getCoverImageUrl()

            // The image loads at its original size with full disk caching and high priority, shows
            // the placeholder drawable on error, cross-fades in over 400 ms and reports failures
            // to the GlideHelper listener.
            Glide.with(holder.coverImageView.context)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(
                    RequestOptions()
                        .error(R.drawable.card_front_page_placeholder)
                        .override(SIZE_ORIGINAL)
                        .priority(Priority.HIGH)
                )
                .transition(DrawableTransitionOptions().crossFade(400))
                .listener(GlideHelper.getExceptionLoggerListener())
                .into(holder.coverImageView)
        }


    }

    private fun fetchImageToImageView(imageUrl: String, imageView: ImageView) {
        // An empty url starts no load at all, so the view keeps whatever it showed before.
        if (imageUrl.isNotEmpty()) {
            Glide.with(imageView.context)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(
                    RequestOptions()
                        .error(R.drawable.card_front_page_placeholder)
                        .override(SIZE_ORIGINAL)
                        .priority(Priority.HIGH)
                )
                .into(imageView)
        }
    }

}
